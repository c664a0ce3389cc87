// Stand-in for Google measurement internals (part of firebase-analytics's closure, not used here): its log chain writes to android.util.Log.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class zzh {
    /** Checks that an operation named name takes index arguments from list. */
    public static void zza(String name, int index, List<?> list) {
        if (list.size() != index) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", name, index, list.size()));
        }
    }
}
