package map.controls;

import android.view.View;

import com.baidu.mapapi.map.MapView;

import map.engine.MapStatusInternal;

/**
 * A {@link View.OnClickListener} implementation that zooms out the map.
 * @see ZoomInClickListener
 */
public class ZoomOutClickListener implements View.OnClickListener{


    public final MapView mapView;

    public ZoomOutClickListener(MapView mapView) {
        this.mapView = mapView;
    }


    @Override
    public void onClick(View v) {
        MapStatusInternal status = mapView.a.f.getMapStatus();
        status.zoom -= 1;
        // 4.0F is the minimum zoom level
        status.zoom = status.zoom  < 4.0F ? 4.0F : status.zoom ;
        MapViewCore.statusFlags |= 0x10;
        this.mapView.a.f.animateMapStatus(status, 300);
    }

}
