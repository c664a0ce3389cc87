/*
 * Engine listener whose scale-bar callback refreshes a MapView's scale label and zoom buttons; its
 * other void callbacks are empty, and hasMarkerEvent always returns false. On each update it
 * clamps the current zoom between 4 and maxZoom. When that clamped value differs from mapView.n,
 * it rebuilds the label and padding and stores the value back. It then sets the two buttons'
 * enabled state from the unclamped zoom and requests a layout.
 */
package map.controls;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapsdkplatform.comapi.map.ao;

import javax.microedition.khronos.opengles.GL10;

import map.engine.MapEventListener;
import map.engine.MapStatusInternal;
import map.model.PixelPoint;

/**
 * A {@link MapEventListener} implementation that listens for map zoom
 * changes and updates the scale ruler accordingly.
 */
public class ScaleBarUpdater implements MapEventListener {
    public final MapView mapView;

    public ScaleBarUpdater(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onDataEvent(String data) {
    }

    @Override
    public void onIndoorFocusChanged(boolean isIndoorFocus) {
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onMapStatusChangeStart(MapStatusInternal status) {
    }

    @Override
    public void onDrawFrame(GL10 gl, MapStatusInternal status) {

    }

    @Override
    public void onSnapshot(Bitmap snapshot) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onTouchEvent(MotionEvent event) {

    }

    @Override
    public void onFrameStart() {

    }

    @Override
    public void onPointerDown(PixelPoint pixelPoint) {

    }

    @Override
    public boolean hasMarkerEvent(String data) {
        return false;
    }

    @Override
    public void onFrameEnd() {

    }

    @Override
    public void onPointerUp(PixelPoint pixelPoint) {

    }

    @Override
    public void onLongPress(PixelPoint pixelPoint) {

    }

    @Override
    public void onNetworkStatus(boolean hasError, int errorCode) {

    }

    @Override
    public void onMapStatusChange(MapStatusInternal status) {

    }

    @Override
    public void onDoubleTap(PixelPoint pixelPoint) {

    }

    @Override
    public void onMapStatusAnimate(MapStatusInternal status) {

    }

    @Override
    public void onSingleTap(PixelPoint pixelPoint) {

    }

    @Override
    public void onScaleBarUpdate() {
        // All work is skipped until mapView.a and its f are non-null.
        if (mapView.a != null && mapView.a.f != null) {
            // This holds the zoom level after clamping: 3.2 becomes 4, and with a maxZoom of 21,
            // 22.5 becomes 21.
            float currentMeters = mapView.a.f.getMapStatus().zoom;
            // 4.0F is the minimum zoom level
            if (currentMeters < 4.0F) {
                currentMeters = 4.0F;
            } else if (currentMeters > mapView.a.f.maxZoom) {
                currentMeters = mapView.a.f.maxZoom;
            }

            // The scale is rebuilt only when the clamped zoom differs from mapView.n; otherwise
            // only the buttons and layout are refreshed.
            if (Math.abs(mapView.n - currentMeters) > 0.0) {
                // MapView.x is indexed by the rounded zoom, so 15.6 uses entry 16, and its value
                // is later divided by meters per pixel.
                int visiblePart = MapView.x.get(Math.round(currentMeters));
                // The value is truncated to whole pixels: for example, 200 at 2.5 meters per pixel
                // gives 80, so mapView.k gets 40 of padding on each side.
                int width = (int)(visiblePart / mapView.a.f.getMapStatus().metersPerPixel);
                mapView.k.setPadding(width / 2, 0, width / 2, 0);
                String text;
                // Values of 1000 or more are shown in thousands using integer division, so 2500
                // shows as 2; smaller values are shown as they are.
                if (visiblePart >= 1000) {
                    text = String.format(" %d公里 ", visiblePart / 1000);
                } else {
                    text = String.format(" %d米 ", visiblePart);
                }
                mapView.i.setText(text);
                mapView.j.setText(text);
                // The value is stored only after both labels are set, so the next update relabels
                // only when the clamped zoom moves again.
                mapView.n = currentMeters;
            }

            // The buttons use the unclamped zoom: b is enabled only above 4 and a only below
            // maxZoom, and each gets a different bitmap when disabled.
            if (mapView.e_4.n) {
                float level = mapView.a.f.getMapStatus().zoom;
                ao buttons = mapView.e_4;
                buttons.b.setEnabled(level > 4.0F);
                if (!buttons.b.isEnabled()) {
                    buttons.b.setImageBitmap(buttons.g_4);
                } else {
                    buttons.b.setImageBitmap(buttons.f);
                }

                buttons.a.setEnabled(level < mapView.a.f.maxZoom);
                if (!buttons.a.isEnabled()) {
                    buttons.a.setImageBitmap(buttons.e);
                } else {
                    buttons.a.setImageBitmap(buttons.d);
                }
            }

            // Layout is requested on every update that has an engine, so the new padding and
            // labels are measured.
            mapView.requestLayout();
        }

    }
}
