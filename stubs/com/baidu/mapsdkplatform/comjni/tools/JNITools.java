// Stand-in for the Baidu map SDK's native tools (native code; not served): the native decoder is absent,
// so nothing is decoded and the bundle gets no point.
package com.baidu.mapsdkplatform.comjni.tools;

import android.os.Bundle;

public class JNITools {
    /** Would put the point of the node string under "strkey" as "ptx"/"pty"; without the native library it adds none. */
    public static boolean TransNodeStr2Pt(Bundle bundle) {
        return false;
    }
}
