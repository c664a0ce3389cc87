/*
 * Click handler that stops MatchHelp's countdown, then asks MainActivity for camera permission,
 * handing it a LiveIngStartCallback built from the same fragment.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.MainActivity;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.live.LiveListFragment;

/**
 * opens the live broadcast screen once the permission check passes
 */
public final class OpenLiveClickListener implements View.OnClickListener {

    public final LiveListFragment fragment;

    public OpenLiveClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        MatchHelp matchHelp = MatchHelp.getInstance();
        matchHelp.cancelCountDown();

        // any other context, null included, fails instanceof, so the click only cancels the
        // countdown.
        if(fragment.context instanceof MainActivity)
            ((MainActivity) fragment.context).requestCameraPermission(
                    new LiveIngStartCallback(fragment));
    }
}
