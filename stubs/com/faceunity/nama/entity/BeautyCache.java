// Stand-in for the FaceUnity beauty SDK (vendor library, native renderer): keeps the beauty settings; renders nothing.
package com.faceunity.nama.entity;

import java.util.HashMap;

/** The beauty settings the user chose (name to intensity), saved by the app as JSON. */
public class BeautyCache {
    public HashMap<String, Double> params = new HashMap<>();
}
