/*
 * Map callback that refreshes a WearMapView scale bar after each rendered frame; every other
 * callback does nothing, and onPoiClick returns false. When the zoom differs from the value stored
 * in r_2, it looks up a distance for the whole zoom level in WearMapView.p2. It converts that
 * distance to pixels using metersPerPixel, then updates the padding and both labels.
 */
package map.controls;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.baidu.mapapi.map.WearMapView;

import javax.microedition.khronos.opengles.GL10;

import sdk.map.coord.model.geometry.PixelPoint;
import sdk.map.platform.internal.engine.MapCallback;
import sdk.map.platform.internal.engine.MapStatusInternal;

public class ScaleBarListener implements MapCallback {
    public final WearMapView mapView;

    @Override
    public void onMapRenderFinished() {
        // Both the a and f references are checked, so a frame that arrives before the controller
        // exists does nothing.
        if (this.mapView.a != null && this.mapView.a.f != null) {
            float f = this.mapView.a.f.getMapStatus().zoomLevel;
            // Work is redone only when the zoom changes; the comparison uses exact float equality,
            // so any fractional change counts.
            if (this.mapView.r_2 != f) {
                // The zoom is truncated for the lookup, so 15.7 reads entry 15.
                int intValue = WearMapView.p2.get((int) f).intValue();
                // Pixel width is the distance divided by metersPerPixel: 500 at 2.5 gives 200,
                // split as 100 of padding on each side of p.
                int i = (int) (intValue / this.mapView.a.f.getMapStatus().metersPerPixel);
                this.mapView.p.setPadding(i / 2, 0, i / 2, 0);
                // Values of 1000 or more show in whole kilometres through integer division, so
                // 2500 reads " 2公里 "; smaller values show in metres.
                String format = intValue >= 1000 ? String.format(" %d公里 ", Integer.valueOf(intValue / 1000)) : String.format(" %d米 ", Integer.valueOf(intValue));
                this.mapView.n.setText(format);
                this.mapView.o.setText(format);
                this.mapView.r_2 = f;
            }
            // Layout is requested on every finished render, even when the zoom did not change.
            this.mapView.requestLayout();
        }
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onMapIdle() {
    }

    @Override
    public void onLayersLoaded() {
    }

    @Override
    public void onLayerChanged(boolean z, int i) {
    }

    @Override
    public void onMapStatusChange(MapStatusInternal mapStatusInternal) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatusInternal mapStatusInternal) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatusInternal mapStatusInternal) {
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapPress(PixelPoint pixelPoint) {
    }

    @Override
    public void onDrawFrame(GL10 gl10, MapStatusInternal mapStatusInternal) {
    }

    @Override
    public void onMapDoubleClick(PixelPoint pixelPoint) {
    }

    @Override
    public boolean onPoiClick(String str) {
        return false;
    }

    @Override
    public void onMapRelease(PixelPoint pixelPoint) {
    }

    @Override
    public void onStateChanged(boolean z) {
    }

    @Override
    public void onSnapshot(Bitmap bitmap) {
    }

    @Override
    public void onMapReady() {
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public void onMapLongClick(PixelPoint pixelPoint) {
    }

    @Override
    public void onMapClick(PixelPoint pixelPoint) {
    }

    public ScaleBarListener(WearMapView wearMapView) {
        this.mapView = wearMapView;
    }
}
