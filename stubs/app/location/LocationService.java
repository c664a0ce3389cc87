// Stand-in for the Baidu location SDK's service (vendor library, renamed into app.location; not in the tree): its context, options and engine.
package app.location;

import android.content.Context;

import app.location.gnss.LocationEngine;

public class LocationService {
    public Context context;
    public Object clientOption;
    public LocationEngine locationEngine;
}
