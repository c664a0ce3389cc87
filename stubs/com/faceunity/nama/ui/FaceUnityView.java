// Stand-in for the FaceUnity beauty SDK (vendor library, native renderer): keeps the beauty settings; renders nothing.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.entity.BeautyCache;
import com.faceunity.nama.widget.data.FaceUnityDataFactory;

/** The beauty panel: an empty panel that holds the settings of the factory bound to it. */
public class FaceUnityView extends FrameLayout {
    private BeautyCache data = new BeautyCache();

    public FaceUnityView(Context context) {
        super(context);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindDataFactory(FaceUnityDataFactory factory) {
        data = factory.cache;
    }

    public void bindDataFactory(FaceUnityDataFactory factory, BeautyCache cache) {
        data = cache != null ? cache : factory.cache;
    }

    public BeautyCache getdata() {
        return data;
    }
}
