// Stand-in for the Google Play services Tasks API (Google Maven only): a finished task with its result or exception.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
