/*
 * Same flow as ConfirmLoginCallback, but for the GirlMainActivity host. Once the permission is
 * granted, it sends request 3022 and shows the share dialog through InviteLinkCallback; otherwise
 * nothing happens.
 */
package app.invite.ui;

import com.gartevia.show.base.BaseActivity;

import app.net.ApiClient;

public final class GirlLoginCallback implements BaseActivity.PermissionCallback {
    public final SettingMenuAdapter owner;

    public GirlLoginCallback(SettingMenuAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            new ApiClient().requestInterface(null, 3022, new InviteLinkCallback(owner));
        }
    }
}
