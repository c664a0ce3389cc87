/*
 * Click listener that raises the zoom by one, capped at maxZoom, and sets bit 0x10 in
 * MapViewCore.statusFlags so the next status change reports reason 2.
 */
package map.controls;

import android.view.View;

import com.baidu.mapapi.map.MapView;

import map.engine.MapStatusInternal;

public class ZoomInLimitedClickListener implements View.OnClickListener {
    public final MapView mapView;

    public ZoomInLimitedClickListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        float maxStatus = this.mapView.a.f.maxZoom;
        MapStatusInternal status = this.mapView.a.f.getMapStatus();
        status.zoom += 1;
        // The cap is applied after the increment: zoom 20.5 with a maxZoom of 21 becomes 21, not
        // 21.5.
        status.zoom = status.zoom > maxStatus ? maxStatus : status.zoom;
        MapViewCore.statusFlags |= 0x10;
        this.mapView.a.f.animateMapStatus(status, 300);
    }
}
