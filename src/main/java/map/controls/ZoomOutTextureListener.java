/*
 * On click, zooms a TextureMapView's map out by one level, clamped at level 4, sets bit 0x10 in
 * the shared MapStateFlags.flags and animates over 300 ms.
 */
package map.controls;

import android.view.View;

import com.baidu.mapapi.map.TextureMapView;

import java.util.Objects;

import sdk.map.platform.internal.engine.MapStatusInternal;

public class ZoomOutTextureListener implements View.OnClickListener {
    public final TextureMapView mapView;

    @Override
    public void onClick(View view) {
        // Throws NullPointerException at once if the controller is absent, before any status is
        // read.
        Objects.requireNonNull(this.mapView.a.f);
        MapStatusInternal status = this.mapView.a.f.getMapStatus();
        float zoom = status.zoomLevel - 1.0f;
        status.zoomLevel = zoom;
        // never zoom out below level 4
        status.zoomLevel = zoom < 4.0f ? 4.0f : zoom;
        MapStateFlags.flags |= 0x10;
        this.mapView.a.f.animateMapStatus(status, 300);
    }

    public ZoomOutTextureListener(TextureMapView mapView2) {
        this.mapView = mapView2;
    }
}
