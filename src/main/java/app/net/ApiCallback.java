/*
 * Receives an API call's outcome: the data object, or an error code and message.
 */
package app.net;

import org.json.JSONObject;

public interface ApiCallback {

    void onSuccess(JSONObject jsonObject);

    void onError(int code, String msg);
}
