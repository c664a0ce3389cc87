/*
 * Receives engine callbacks for a MapViewCore and forwards them to whichever listeners that view
 * holds. Status callbacks pass on the object returned by MapStatus.a, and tap callbacks pass on
 * points converted by CoordinateUtils.toLatLng. Data events arrive as JSON strings, and the type
 * code of their first dataset entry selects indoor, map-load, reset, marker or polyline handling.
 * The static MapViewCore.statusFlags is shared with the zoom click listeners: they and the reset
 * branch set bits before animating, and onMapStatusChange reads those bits into a reason code and
 * then clears them. Each listener is optional and is checked for null before use.
 */
package map.controls;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import map.engine.MapEventListener;
import map.engine.MapStatusInternal;
import map.model.PixelPoint;
import map.util.CoordinateUtils;

public class MapCallbackListener implements MapEventListener {
    /**
     * Every callback reads this view's listener fields, overlays, info windows, lock and
     * controller.
     */
    public final MapViewCore mapView;
    public MapCallbackListener(MapViewCore map) {
        this.mapView = map;
    }

    @Override
    public void onDestroy() {
        // The animating flag is cleared before the lock is taken, and only when a controller
        // exists.
        if (this.mapView.controller != null)
            this.mapView.controller.animating = false;
        // The lock is released in finally, so an exception inside cannot leave it held;
        // onFrameStart and onFrameEnd take the same lock.
        this.mapView.lock.lock();
        try {
            Objects.requireNonNull(this.mapView);
        } finally {
            this.mapView.lock.unlock();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl, MapStatusInternal mapStatus) {
        Objects.requireNonNull(this.mapView);
    }

    @Override
    public void onSurfaceCreated() {
        // Each surface creation builds a new MapRenderer bound to the current controller and
        // replaces the view's earlier renderer.
        this.mapView.renderer = new MapRenderer(this.mapView.controller);
        Objects.requireNonNull(this.mapView);
    }

    @Override
    public void onIndoorFocusChanged(boolean isFocus) {
        // Nothing is computed without a listener. When one is set, it is always called, and it
        // receives null info when there is no controller, no indoor controller, no info string or
        // no floor list.
        if (this.mapView.indoorMapInfoListener != null) {
            IndoorMapInfo info = null;
            if (this.mapView.controller != null && this.mapView.controller.indoorController != null) {
                // The engine returns the focused indoor map as a JSON string, looked up by the
                // indoor controller's native handle.
                String retStr = this.mapView.controller.indoorController.baseMap.getfocusedBaseIndoorMapInfo(this.mapView.controller.indoorController.nativeHandle);
                if (retStr != null) {
                    String focusId = "";
                    String curFloor = "";
                    ArrayList<String> floors = new ArrayList<>(1);
                    // Without a floor list no indoor info is reported
                    floorInfo:
                    {
                        try {
                            // optString turns missing keys into empty strings, so focusId and
                            // curFloor are never null. For example,
                            // {"focusindoorid":"b1","curfloor":"F2","floorlist":["F1","F2"]}
                            // yields info with id b1, floor F2 and two floors.
                            JSONObject obj = new JSONObject(retStr);
                            focusId = obj.optString("focusindoorid");
                            curFloor = obj.optString("curfloor");
                            JSONArray arr = obj.optJSONArray("floorlist");
                            if (arr == null) {
                                break floorInfo;
                            }

                            for(int i = 0; i < arr.length(); ++i) {
                                // Each entry is stored through toString, so a numeric floor such
                                // as 1 becomes "1".
                                floors.add(arr.get(i).toString());
                            }
                        } catch (JSONException e) {
                            // A parse failure is printed and not rethrown, so control falls
                            // through and info is still built from the values read so far, which
                            // may all be empty.
                            e.printStackTrace();
                        }

                        info = new IndoorMapInfo(focusId, curFloor, floors);
                    }
                }
            }

            this.mapView.indoorMapInfoListener.onIndoorMapInfo(isFocus, info);
        }
    }

    @Override
    public void onMapStatusChange(MapStatusInternal mapStatus) {
        if (!this.mapView.infoWindows.values().isEmpty()) {
            for (InfoWindow infoWindow : this.mapView.infoWindows.values()) {
                Objects.requireNonNull(infoWindow);
            }
        }

        int reason = 0;
        // The reason is picked by priority: bit 0x100 gives 3, otherwise bit 0x10 gives 2,
        // otherwise 1. For example, flags 0x110 give 3, flags 0x10 from a zoom button give 2, and
        // flags 0 give 1.
        if ((MapViewCore.statusFlags & 0x100) == 256) {
            reason = 3;
        } else if ((MapViewCore.statusFlags & 0x10) == 16) {
            reason = 2;
        } else {
            reason = 1;
        }

        if (this.mapView.mapStatusListener != null) {
            // Both callbacks get the same object returned by MapStatus.a, in change-then-finish
            // order, and only the finish callback receives the reason.
            MapStatus status = MapStatus.a(mapStatus);
            this.mapView.mapStatusListener.onMapStatusChange(status);
            this.mapView.mapStatusListener.onMapStatusChangeFinish(status, reason);
        }

        if (this.mapView.statusChangeListener != null) {
            // This listener gets only the reason code, computed from the same flags as above.
            this.mapView.statusChangeListener.onStatusChanged(reason);
        }

        // Clearing after both notifications means bits set by a click listener or by the compass
        // reset affect only the next onMapStatusChange call.
        MapViewCore.statusFlags = 0;
    }

    @Override
    public void onMapStatusChangeStart(MapStatusInternal mapStatus) {
        if (!this.mapView.infoWindows.values().isEmpty()) {
            for(InfoWindow infoWindow : this.mapView.infoWindows.values()) {
                Objects.requireNonNull(infoWindow);
            }
        }

        if (this.mapView.mapStatusListener != null) {
            // Unlike onMapStatusChange, this callback neither reads nor clears statusFlags.
            MapStatus status = MapStatus.a(mapStatus);
            this.mapView.mapStatusListener.onMapStatusChangeStart(status);
        }

    }

    @Override
    public void onMapStatusAnimate(MapStatusInternal mapStatus) {
        if (this.mapView.mapStatusListener != null) {
            MapStatus status = MapStatus.a(mapStatus);
            this.mapView.mapStatusListener.onMapStatusAnimate(status);
        }

    }

    @Override
    public void onNetworkStatus(boolean hasError, int status) {
        // The listener receives the raw code together with a fixed message for code 0 and for
        // codes 1004 through 1019; any other code gets an empty message.
        if (this.mapView.networkErrorListener != null) {
            String error = "";
            switch (status) {
                case 0:
                    error = "数据请求成功";
                    break;
                case 1004:
                    error = "网络连接错误";
                    break;
                case 1005:
                    error = "请求发送错误";
                    break;
                case 1006:
                    error = "响应数据读取失败";
                    break;
                case 1007:
                    error = "返回响应数据过大，数据溢出";
                    break;
                case 1008:
                    error = "当前网络类型有问题";
                    break;
                case 1009:
                    error = "数据不一致";
                    break;
                case 1010:
                    error = "请求取消";
                    break;
                case 1011:
                    error = "网络超时错误";
                    break;
                case 1012:
                    error = "网络连接超时";
                    break;
                case 1013:
                    error = "网络发送超时";
                    break;
                case 1014:
                    error = "网络接收超时";
                    break;
                case 1015:
                    error = "DNS解析错误";
                    break;
                case 1016:
                    error = "DNS解析超时";
                    break;
                case 1017:
                    error = "网络写错误";
                    break;
                case 1018:
                    error = "SSL握手错误";
                    break;
                case 1019:
                    error = "SSL握手超时";
            }

            this.mapView.networkErrorListener.onError(hasError, status, error);
        }

    }

    @Override
    public void onScaleBarUpdate() {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (this.mapView.touchListener != null) {
            this.mapView.touchListener.onTouch(event);
        }
    }

    @Override
    public void onSingleTap(PixelPoint pixelPoint) {
        if (mapView.tapListener != null) {
            // The pixel point is converted only when a tap listener is set. onDataEvent also uses
            // this method as the fallback for marker, polyline and map-load events.
            LatLng point = CoordinateUtils.toLatLng(pixelPoint);
            mapView.tapListener.onTap(point);
        }
    }

    @Override
    public void onDoubleTap(PixelPoint pixelPoint) {
        if (mapView.doubleTapListener != null) {
            LatLng point = CoordinateUtils.toLatLng(pixelPoint);
            mapView.doubleTapListener.onDoubleTap(point);
        }
    }
    @Override
    public void onLongPress(PixelPoint pixelPoint) {
        if (this.mapView.longPressListener != null) {
            LatLng point = CoordinateUtils.toLatLng(pixelPoint);
            this.mapView.longPressListener.onLongPress(point);
        }
    }

    @Override
    public void onPointerDown(PixelPoint pixelPoint) {
        Marker selectedMarker = this.mapView.selectedMarker;
    }

    @Override
    public void onPointerUp(PixelPoint pixelPoint) {
        if (this.mapView.selectedMarker != null) {
            Objects.requireNonNull(this.mapView.selectedMarker);
        }

    }

    @Override
    public void onPause() {
        Objects.requireNonNull(this.mapView);
    }

    @Override
    public void onFrameEnd() {
        // This takes the same view lock as onFrameStart and onDestroy, so these callbacks do not
        // overlap while holding it.
        this.mapView.lock.lock();
        try {
            Objects.requireNonNull(this.mapView);
        } finally {
            this.mapView.lock.unlock();
        }
    }

    @Override
    public void onFrameStart() {
        this.mapView.lock.lock();
        try {
            Objects.requireNonNull(this.mapView);
        } finally {
            this.mapView.lock.unlock();
        }
    }

    @Override
    public void onSnapshot(Bitmap bitmap) {
        Objects.requireNonNull(this.mapView);
    }

    @Override
    public boolean hasMarkerEvent(String data) {
        try {
            // The method returns true only when the first dataset entry has type 90909 and its
            // marker_id matches a Marker overlay with no info window under that id. For example,
            // {"dataset":[{"ty":90909,"marker_id":"m1"}]} with Marker m1 and no info window gives
            // true.
            JSONArray dsArr = (new JSONObject(data)).optJSONArray("dataset");
            JSONObject ds = dsArr.optJSONObject(0);
            if (ds.optInt("ty") == 90909) {
                String id = ds.optString("marker_id");
                Set<String> infoWindowMarkers = this.mapView.infoWindows.keySet();
                if (infoWindowMarkers.isEmpty() || !infoWindowMarkers.contains(id)) {
                    for (Overlay overlay : this.mapView.overlays) {
                        if (overlay instanceof Marker && overlay.id.equals(id)) {
                            return true;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error is printed and the method reports false.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onDataEvent(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            JSONObject ds = obj.optJSONArray("dataset").optJSONObject(0);
            // px and py are read from the top-level object, not from the dataset entry, and
            // default to 0 when absent.
            int px = obj.optInt("px");
            int py = obj.optInt("py");
            // The pixel point is computed before the switch because several branches fall back to
            // a single tap at this position.
            PixelPoint pxPoint = this.mapView.controller.getPixelPoint(px, py);
            int ty = ds.optInt("ty");
            switch (ty) {
                // Indoor focus is parsed from the dataset entry and handed to the tap listener;
                // without a tap listener the event is dropped.
                case 17:
                    if (this.mapView.tapListener != null) {
                        IndoorFocusEvent event = new IndoorFocusEvent();
                        event.parse(ds);
                        this.mapView.tapListener.onIndoorFocus(event);
                        return;
                    }
                break;
                // Map loaded: the load listener is notified when set; otherwise the event is
                // reported as a single tap at px,py.
                case 18:
                    if (this.mapView.mapLoadListener != null) {
                        this.mapView.mapLoadListener.onMapLoaded();
                        return;
                    }
                    this.onSingleTap(pxPoint);
                break;
                // Overlook and rotation are reset to 0 and the status is animated with duration
                // argument 300. Bit 0x10 is set first, so the resulting onMapStatusChange reports
                // reason 2.
                case 19:
                    if (this.mapView.controller != null) {
                        MapStatusInternal status = this.mapView.controller.getMapStatus();
                        if (status == null) {
                            return;
                        }

                        status.overlook = 0;
                        status.rotation = 0;
                        MapViewCore.statusFlags |= 0x10;
                        this.mapView.controller.animateMapStatus(status, 300);
                    }
                break;
                case 90909:
                // When no info window is keyed by this id, the Marker overlays with that id are
                // checked. If click listeners exist, all of them receive the first match and
                // handling stops. Otherwise each match triggers a single tap, and the method
                // returns after the scan.
                String markId = ds.optString("marker_id");
                Set<String> infoWindowMarkers = this.mapView.infoWindows.keySet();
                if (infoWindowMarkers.isEmpty() || !infoWindowMarkers.contains(markId)) {
                    for (Overlay overlay : this.mapView.overlays) {
                        if (overlay instanceof Marker && overlay.id.equals(markId)) {
                            if (!this.mapView.markerClickListeners.isEmpty()) {
                                for (MapViewCore.MarkerClickListener listener : this.mapView.markerClickListeners) {
                                    listener.onMarkerClick((Marker) overlay);
                                }

                                return;
                            }
                            this.onSingleTap(pxPoint);
                        }
                    }

                        return;
                    }

                    // When an info window is keyed by the id, the key set is scanned for it; a
                    // match leads to a single tap at px,py, and no match ends the method.
                    Iterator<String> iter = infoWindowMarkers.iterator();

                    String id;
                    do {
                        if (!iter.hasNext()) {
                            return;
                        }

                        id = (String)iter.next();
                    } while(id == null || !id.equals(markId));

                    InfoWindow infoWindow = this.mapView.infoWindows.get(id);
                    this.onSingleTap(pxPoint);
                    break;
                case 90910:
                    // Every Polyline overlay whose id matches goes to all polyline listeners, or
                    // triggers a single tap when none are registered. Unlike the marker branch,
                    // scanning continues past a match.
                    String polyId = ds.optString("polyline_id");
                    Iterator iter1 = this.mapView.overlays.iterator();

                    while (iter1.hasNext()) {
                        Overlay overlay = (Overlay) iter1.next();
                        if (overlay instanceof Polyline) {
                            Polyline polyline = (Polyline) overlay;
                            if (overlay.id.equals(polyId)) {
                                if (!this.mapView.polylineClickListeners.isEmpty()) {
                                    for (MapViewCore.PolylineClickListener polylineClickListener : this.mapView.polylineClickListeners) {
                                        polylineClickListener.onPolylineClick(polyline);
                                    }
                                } else {
                                    this.onSingleTap(pxPoint);
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            // A JSON error is printed and swallowed, so the malformed event is dropped without
            // notifying any listener.
            e.printStackTrace();
        }

    }
}
