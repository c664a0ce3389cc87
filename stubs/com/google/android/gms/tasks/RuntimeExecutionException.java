// Stand-in for the Google Play services Tasks API (Google Maven only): a finished task with its result or exception.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
