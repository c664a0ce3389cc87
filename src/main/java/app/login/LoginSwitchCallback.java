/*
 * Starts location lookup for the login-switch screen once a permission request completes.
 */
package app.login;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.login.LoginSwitchActivity;

import app.util.LocationManager;

public final class LoginSwitchCallback implements BaseActivity.PermissionCallback {
    public final LoginSwitchActivity activity;

    public LoginSwitchCallback(LoginSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        // Location starts whatever the result, both when permission is granted and when it is
        // denied.
        LocationManager.getInstance().startLocation(new LoginSwitchCountryCallback(activity));
    }
}
