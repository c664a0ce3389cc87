package app.chat;

import android.view.View;

import com.gartevia.show.MainActivity;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.live.LiveListFragment;

/**
 * opens the live broadcast screen once the permission check passes
 */
public final class LiveList2ClickListener implements View.OnClickListener {

    public final LiveListFragment fragment;

    public LiveList2ClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View parameter) {
        LiveListFragment fragment = this.fragment;

        MatchHelp matchHelp = MatchHelp.getInstance();
        matchHelp.cancelCountDown();

        if(fragment.context instanceof MainActivity)
            ((MainActivity) fragment.context).requestCameraPermission(
                    new LiveIngStartCallback(fragment));
    }
}
