/*
 * On click, lowers a WearMapView's zoom level by one and animates there over 300 ms, with no lower
 * bound and no MapStateFlags update.
 */
package map.controls;

import android.view.View;

import com.baidu.mapapi.map.WearMapView;

import sdk.map.platform.internal.engine.MapStatusInternal;

public class WearZoomOutListener implements View.OnClickListener {
    public final WearMapView mapView;

    @Override
    public void onClick(View view) {
        MapStatusInternal c = this.mapView.a.f.getMapStatus();
        c.zoomLevel -= 1.0f;
        this.mapView.a.f.animateMapStatus(c, 300);
    }

    public WearZoomOutListener(WearMapView mapView2) {
        this.mapView = mapView2;
    }
}
