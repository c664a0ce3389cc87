/*
 * Receives the floating-window permission result. When it is granted, a MainActivity is on the
 * activity stack and a match is running, the match is shown as a floating window over MainActivity
 * and the match screen is closed.
 */
package app.home.listeners;

import com.gartevia.show.MainActivity;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.home.MatchActivity;

import app.util.ActivityStack;

public class MatchFloatCallback implements com.lzf.easyfloat.interfaces.OnPermissionResult {
    public final MatchActivity activity;

    public MatchFloatCallback(MatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionResult(boolean hasPermission) {
        // All three conditions must hold; if any fails, nothing happens and the match screen stays
        // open.
        if (hasPermission && ActivityStack.getInstance().getActivity(MainActivity.class) != null && MatchHelp.getInstance().isMatch()) {
            MatchHelp.getInstance().showFloat(ActivityStack.getInstance().getActivity(MainActivity.class), MatchActivity.TAG);
            // The screen closes only after the float has been shown, so the match remains visible.
            this.activity.finish();
        }
    }
}
