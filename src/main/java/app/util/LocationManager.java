/*
 * Wraps the Baidu location client as an app-wide singleton that reports a location to one
 * callback. Each startLocation stores the callback in a shared field, replaces any previous client
 * and starts a new one. Results arrive through the single listener, which turns the received
 * address into three integers.
 */
package app.util;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gartevia.show.base.MyApplication;

public class LocationManager {
    public LocationClient client = null;
    public LocationCallback callback;
    public static LocationManager instance = null;
    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Address address = location.getAddress();
            // The first value passed on is the address's country code parsed as an integer; the
            // other two are fixed at 0.
            String latitude = address.countryCode;
            String lonitude = "0";
            String radius = "0";
            try {
                // If parsing fails, for example on a null or non-numeric code, the callback still
                // runs with 0 for all three values.
                LocationManager.this.callback.onLocated(Integer.valueOf(latitude), Integer.valueOf(lonitude), Integer.valueOf(radius));
            } catch (Exception e) {
                LocationManager.this.callback.onLocated(0, 0, 0);
            }
        }
    };

    public interface LocationCallback {
        void onLocated(int latitude, int longitude, int radius);
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public void startLocation(LocationCallback callback) {
        // Each call replaces the callback, so results go only to the most recent caller.
        this.callback = callback;
        // the Baidu client's registerLocationListener, setLocOption and start, which stood here inlined
        if (this.client != null) {
            this.client.unRegisterLocationListener(this.locationListener);
            this.client.stop();
        }
        LocationClient locationClient = this.client = new LocationClient(MyApplication.instance);
        locationClient.registerLocationListener(this.locationListener);
        LocationClientOption option = new LocationClientOption();
        // Requesting the "all" address type makes results carry the address data that the listener
        // reads.
        option.setAddrType("all");
        locationClient.setLocOption(option);
        locationClient.start();
    }
}
