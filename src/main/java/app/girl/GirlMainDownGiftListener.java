/*
 * Permission callback that starts the presenter's gift download only when the permission result is
 * a success; a denied result is ignored.
 */
package app.girl;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.girl.GirlMainActivity;

public final class GirlMainDownGiftListener implements BaseActivity.PermissionCallback {
    public final GirlMainActivity activity;

    public GirlMainDownGiftListener(GirlMainActivity act) {
        activity = act;
    }

    @Override
    public final void onResult(boolean isSuccess) {
        if (isSuccess) {
            activity.presenter.downGift();
        }
    }
}
