// Stand-in for the FaceUnity beauty SDK (vendor library, native renderer): keeps the beauty settings; renders nothing.
package com.faceunity.nama;

public class FURenderer {
    private static final FURenderer instance = new FURenderer();
    private boolean bound;

    public static FURenderer getInstance() {
        return instance;
    }

    public void bind() {
        bound = true;
    }

    /** Frees the renderer; a factory must bind it again before use. */
    public void release() {
        bound = false;
    }

    public boolean isBound() {
        return bound;
    }
}
