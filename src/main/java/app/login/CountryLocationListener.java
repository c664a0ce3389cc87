/*
 * Takes a location result and looks for a nation, already loaded on the country screen, whose
 * location id matches. The first match becomes the selected nation and fills the flag, name and
 * dialing-code views. If nothing matches, the screen is left unchanged.
 */
package app.login;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.ui.login.SelectCountryActivity;

import app.util.LocationManager;
import app.util.ImageLoader;

public class CountryLocationListener implements LocationManager.LocationCallback {

    public final SelectCountryActivity activity;

    public CountryLocationListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(int locationId, int arg1, int arg2) {
        // There is nothing to match against until the nation list has been loaded.
        if (activity.nations == null || activity.nations.isEmpty()) {
            return;
        }
        for (NationBean nation : activity.nations) {
            // Stops as soon as the activity is finishing, so the views of a closing screen are not
            // updated.
            if (activity.isFinishing()) {
                return;
            }
            // The ids are compared as text: locationId 86 matches only a nation whose location id
            // string is "86".
            if (nation.getBdLocationId().equals(String.valueOf(locationId))) {
                activity.selectedNation = nation;
                ImageLoader.getInstance().load(activity.context, activity.flagView,
                        MyApplication.instance.getInitBean().getUrl().getResUrl() + "/upload/" + nation.getNationFlag());
                // The shown name is index 1 of the area-name list, so each nation needs at least
                // two names.
                activity.countryNameView.setText(nation.getAreaName().get(1));
                activity.countryPhoneView.setText("+" + nation.getCountryCode());
                return;
            }
        }
    }
}
