/*
 * Permission callback that opens LiveIngVideoActivity from the main activity only after the
 * permission request succeeds; a failed request leaves the current screen as it is.
 */
package app.girl;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;

public final class OpenLiveListener implements BaseActivity.PermissionCallback {
    public final GirlMainActivity activity;

    public OpenLiveListener(GirlMainActivity act) {
        activity = act;
    }

    @Override
    public final void onResult(boolean isSuccess) {
        if (isSuccess) {
            activity.startActivityByClass(LiveIngVideoActivity.class);
        }
    }
}
