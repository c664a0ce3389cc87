// Stand-in for the Facebook SDK (its login and share need the Facebook app or web and a registered app id, absent here): login and share end cancelled.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Routes activity results to the login or share callback registered for their request code. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    final class Impl implements CallbackManager {
        final Map<Integer, FacebookCallback<?>> callbacks = new HashMap<>();

        public void register(int requestCode, FacebookCallback<?> callback) {
            callbacks.put(requestCode, callback);
        }

        public FacebookCallback<?> callbackFor(int requestCode) {
            return callbacks.get(requestCode);
        }

        /** No Facebook page ever answers here: a result for a registered code is a cancel. */
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<?> callback = callbacks.get(requestCode);
            if (callback == null) return false;
            callback.onCancel();
            return true;
        }
    }
}
