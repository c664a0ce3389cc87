/*
 * Permission result handler for MainActivity. When the permission is granted, it sends request
 * 3022 with no body and passes the reply to InviteLinkCallback. A denial does nothing.
 */
package app.invite.ui;

import com.gartevia.show.base.BaseActivity;

import app.net.ApiClient;

public final class ConfirmLoginCallback implements BaseActivity.PermissionCallback {
    public final SettingMenuAdapter owner;

    public ConfirmLoginCallback(SettingMenuAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            new ApiClient().requestInterface(null, 3022, new InviteLinkCallback(owner));
        }
    }
}
