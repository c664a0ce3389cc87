/*
 * Handles a location result on the email registration screen by asking the presenter to load the
 * country list for the located country code.
 */
package app.login;

import com.gartevia.show.ui.login.EmailRegisterActivity;

import app.util.LocationManager;

public class EmailCountryCallback implements LocationManager.LocationCallback {
    public final EmailRegisterActivity activity;

    public EmailCountryCallback(EmailRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(int countryCode, int level, int manual) {
        // The presenter can be null, so the result is dropped then; level and manual are not used.
        if (activity.presenter != null) {
            activity.presenter.loadCountryList(countryCode);
        }
    }
}
