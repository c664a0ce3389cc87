/*
 * A TextureView that installs a new TextureViewConsumer as its surface texture listener in both
 * constructors, so the consumer receives the surface's available, size-changed, updated and
 * destroyed callbacks whether the view is built in code or inflated.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import io.agora.capture.framework.modules.consumers.TextureViewConsumer;

public class CameraTextureView extends TextureView {
    public CameraTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(new TextureViewConsumer());
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new TextureViewConsumer());
    }
}
