/*
 * On click, zooms a TextureMapView's map in by one level, capped at the controller's maxZoomLevel,
 * sets bit 0x10 in MapStateFlags.flags and animates over 300 ms.
 */
package map.controls;

import android.view.View;

import com.baidu.mapapi.map.TextureMapView;

import sdk.map.platform.internal.engine.MapController;
import sdk.map.platform.internal.engine.MapStatusInternal;

public class ZoomInTextureListener implements View.OnClickListener {
    public final TextureMapView mapView;

    @Override
    public void onClick(View view) {
        MapController controller = this.mapView.a.f;
        // The cap is read before status changes. For example, max 21 and zoom 20.5 give 21.5,
        // which is clamped to 21.
        float maxZoom = controller.maxZoomLevel;
        MapStatusInternal status = controller.getMapStatus();
        float zoom = status.zoomLevel + 1.0f;
        status.zoomLevel = zoom;
        // never zoom in beyond the controller's maximum level
        status.zoomLevel = zoom > maxZoom ? maxZoom : zoom;
        MapStateFlags.flags |= 0x10;
        this.mapView.a.f.animateMapStatus(status, 300);
    }

    public ZoomInTextureListener(TextureMapView mapView2) {
        this.mapView = mapView2;
    }
}
