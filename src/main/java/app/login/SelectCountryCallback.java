/*
 * Starts location lookup for the country selection screen, but only when the permission request
 * was granted.
 */
package app.login;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.login.SelectCountryActivity;

import app.util.LocationManager;

public final class SelectCountryCallback implements BaseActivity.PermissionCallback {
    public final SelectCountryActivity activity;

    public SelectCountryCallback(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean granted) {
        // A denied permission does nothing, so no location callback is made and the list stays as
        // it was.
        if (granted) {
            LocationManager.getInstance().startLocation(new CountryLocationListener(activity));
        }
    }
}
