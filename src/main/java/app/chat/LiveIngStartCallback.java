/*
 * Permission result handler for starting a broadcast from LiveListFragment: a true result opens
 * LiveIngVideoActivity and a false one does nothing.
 */
package app.chat;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;
import com.gartevia.show.ui.live.LiveListFragment;

/**
 * 开播权限回调
 */
public final class LiveIngStartCallback implements BaseActivity.PermissionCallback {

    public final LiveListFragment fragment;

    public LiveIngStartCallback(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean aBoolean) {
        if (aBoolean) {
            fragment.startActivityByClass(LiveIngVideoActivity.class);
        }
    }
}
