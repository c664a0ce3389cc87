/*
 * Click listener that raises the current zoom of mapView.a.f's status by one and animates to it
 * with duration argument 300; unlike the limited variant, it applies no cap and leaves statusFlags
 * unchanged.
 */
package map.controls;

import android.view.View;

import com.baidu.mapapi.map.WearMapView;

import map.engine.MapStatusInternal;

/**
 * A {@link View.OnClickListener} implementation that zooms in the map.
 * @see ZoomOutClickListener
 */
public class ZoomInClickListener implements View.OnClickListener{

    public final WearMapView mapView;

    public ZoomInClickListener(WearMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        MapStatusInternal status = mapView.a.f.getMapStatus();
        status.zoom += 1;
        this.mapView.a.f.animateMapStatus(status, 300);
    }

}
