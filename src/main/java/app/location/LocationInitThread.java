/*
 * Creates the service's location engine on a background thread if none is set yet, then prepares
 * and starts it. A failure inside prepare is ignored so that start still runs, and any other
 * exception is only printed.
 */
package app.location;

import app.location.gnss.LocationEngine;

import java.util.Objects;

public class LocationInitThread extends Thread {
    public final LocationService locationService;

    public LocationInitThread(LocationService locationService) {
        this.locationService = locationService;
    }

    @Override
    public void run() {
        try {
            if (locationService.locationEngine == null) {
                // The engine is stored in the service's own field, so a later run reuses it
                // instead of building another.
                locationService.locationEngine = new LocationEngine(locationService.context, locationService.clientOption, locationService);
            }
            LocationEngine locationEngine = this.locationService.locationEngine;
            if (locationEngine != null) {
                Objects.requireNonNull(locationEngine);
                try {
                    locationEngine.prepare(15);
                } catch (Exception ignored) {
                }
                this.locationService.locationEngine.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
