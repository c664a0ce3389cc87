// Stand-in for the FaceUnity beauty SDK (vendor library, native renderer): keeps the beauty settings; renders nothing.
package com.faceunity.nama.widget.data;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.entity.BeautyCache;

public class FaceUnityDataFactory {
    public final int index;
    public final BeautyCache cache;

    public FaceUnityDataFactory(int index) {
        this(index, new BeautyCache());
    }

    public FaceUnityDataFactory(int index, BeautyCache cache) {
        this.index = index;
        this.cache = cache == null ? new BeautyCache() : cache;
    }

    public void bindCurrentRenderer() {
        FURenderer.getInstance().bind();
    }
}
