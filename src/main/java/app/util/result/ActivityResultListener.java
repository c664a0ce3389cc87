/*
 * Receives the result code and data Intent of one request, after the request code has been
 * matched.
 */
package app.util.result;

import android.content.Intent;

public interface ActivityResultListener {
    //activity result
    void onActivityResult(int resultCode, Intent result);
}
