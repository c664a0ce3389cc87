/*
 * Declares a single hook that receives an Android Context during initialization.
 */
package app.core;

import android.content.Context;

public interface InitCallback {
    void onInit(Context context);
}
