/*
 * Completes a call started from a user's profile after a permission request. On a grant, it calls
 * using the activity's user id, avatar and nickname as they are at that moment. A denial does
 * nothing.
 */
package app.home.listeners;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.home.UserInfoActivity;

public final class UserInfoPermissionCallback implements BaseActivity.PermissionCallback {
    public final UserInfoActivity activity;

    public UserInfoPermissionCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            activity.presenter.sendCall(1, activity, activity.userId, activity.headImgUrl, activity.nickName);
        }
    }
}
