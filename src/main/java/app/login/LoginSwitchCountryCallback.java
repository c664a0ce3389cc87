/*
 * Loads the country list for the located country code on the login-switch screen, as long as that
 * screen is still usable.
 */
package app.login;

import com.gartevia.show.ui.login.LoginSwitchActivity;

import app.util.LocationManager;

public class LoginSwitchCountryCallback implements LocationManager.LocationCallback {
    public final LoginSwitchActivity activity;

    public LoginSwitchCountryCallback(LoginSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(int countryCode, int level, int manual) {
        // The activity must have a presenter and must not be finishing, which avoids work when a
        // late location result arrives.
        if (activity.presenter != null && !activity.isFinishing()) {
            activity.presenter.loadCountryList(countryCode);
        }
    }
}
