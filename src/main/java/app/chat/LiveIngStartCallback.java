package app.chat;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;
import com.gartevia.show.ui.live.LiveList2Fragment;

/**
 * 开播权限回调
 */
public final class LiveIngStartCallback implements BaseActivity.PermissionCallback {

    public final LiveList2Fragment fragment;

    public LiveIngStartCallback(LiveList2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean aBoolean) {
        LiveList2Fragment fragment = this.fragment;
        if (aBoolean) {
            fragment.startActivityByClass(LiveIngVideoActivity.class);
        }
    }
}
