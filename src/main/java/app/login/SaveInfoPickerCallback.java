/*
 * Reacts to a location result on the save-information screen by storing the country code and then
 * loading the nation list.
 */
package app.login;

import com.gartevia.show.ui.login.SaveInformationActivity;

import app.util.AppUtils;
import app.util.LocationManager;

public class SaveInfoPickerCallback implements LocationManager.LocationCallback {
    public final SaveInformationActivity activity;

    public SaveInfoPickerCallback(SaveInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(int countryCode, int level, int manual) {
        // The code is stored before the load starts, so the activity's handler already sees it
        // when the list arrives.
        activity.countryCode = countryCode;
        AppUtils.loadNationList(activity.handler);
    }
}
