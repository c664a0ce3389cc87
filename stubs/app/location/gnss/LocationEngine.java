// Stand-in for the Baidu location SDK's native location engine (vendor library, not served): there is no engine here, so it starts and never reports a fix.
package app.location.gnss;

import android.content.Context;

import app.location.LocationService;

public class LocationEngine {
    public LocationEngine(Context context, Object clientOption, LocationService service) {
    }

    public void prepare(int timeoutSeconds) {
    }

    public void start() {
    }
}
