/*
 * Wraps one JNIBaseMap and forwards every call to it together with nativeMapPtr. That pointer
 * starts at 0 and is passed along exactly as stored, so the native target depends on what callers
 * assign to it.
 */
package app.basemap;

import com.baidu.mapsdkplatform.comjni.map.basemap.JNIBaseMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IndoorController {

    public static Set<Integer> layerIds = new HashSet();
    public static List<JNIBaseMap> mapInstances = new ArrayList();


    public long nativeMapPtr = 0;
    public JNIBaseMap baseMap;

    public IndoorController(){
        this.baseMap = new JNIBaseMap();

    }
    /**
     * x, y, radius and displayLevel go to the native lookup unchanged, and its id string is
     * returned directly.
     */
    public String getNearbyObjId(int x, int y, int radius, int displayLevel){
        return this.baseMap.GetNearlyObjID(this.nativeMapPtr, x , y, radius, displayLevel);

    }
    public void showLayers(long layerId, boolean visible){
        this.baseMap.ShowLayers(this.nativeMapPtr,layerId, visible);
    }

    public boolean isLayerShown(long layerId){
        return this.baseMap.LayersIsShow(this.nativeMapPtr, layerId);
    }

    public void pause(){
        this.baseMap.OnPause(this.nativeMapPtr);
    }
}
