package app.dao;

import com.gartevia.show.MainActivity;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.MainPresenter;

public final class DownGiftCallback implements BaseActivity.PermissionCallback {

    public final MainActivity activity;

    @Override
    public final void onResult(boolean granted) {
        BaseActivity baseActivity = this.activity;
        if (granted) {
            ((MainPresenter) baseActivity.presenter).downGift();
        }
    }

    public DownGiftCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
