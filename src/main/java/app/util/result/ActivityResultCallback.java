/*
 * Wraps a PayCallback as an activity-result listener. The result code and Intent are ignored. A
 * non-null callback is only cast to EmptyPayCallback, and that cast throws ClassCastException for
 * any other implementation.
 */
package app.util.result;

import android.content.Intent;

import app.dialog.EmptyPayCallback;

import java.util.Objects;

public class ActivityResultCallback implements ActivityResultListener {

    public final InstallUtils.PayCallback callback;

    public ActivityResultCallback(InstallUtils.PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int resultCode, Intent result) {
        if (callback != null) {
            Objects.requireNonNull((EmptyPayCallback) callback);
        }
    }
}
