/*
 * Receives the camera permission result on the match screen and starts matching through MatchHelp
 * only if permission was granted. A denial does nothing.
 */
package app.home.listeners;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.home.MatchActivity;

public class MatchPermissionCallback implements BaseActivity.PermissionCallback {
    public final MatchActivity activity;

    public MatchPermissionCallback(MatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean hasPermission) {
        if (hasPermission) {
            MatchHelp.getInstance().startMatch(this.activity);
        }
    }
}
