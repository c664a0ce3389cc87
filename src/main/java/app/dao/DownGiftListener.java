/*
 * Receives a permission result for MainActivity and, only when it was granted, asks the
 * MainPresenter to download gifts; a denial is ignored.
 */
package app.dao;

import com.gartevia.show.MainActivity;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.MainPresenter;

public final class DownGiftListener implements BaseActivity.PermissionCallback {

    public final MainActivity activity;

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            ((MainPresenter) activity.presenter).downGift();
        }
    }

    public DownGiftListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
