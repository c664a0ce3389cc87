// Stand-in for Google measurement internals (part of firebase-analytics's closure, not used here): its log chain writes to android.util.Log.
package com.google.android.gms.internal.measurement;

/** Names of measurement list operations. */
public enum zzbl {
    GET, SET
}
