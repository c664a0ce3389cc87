/*
 * Copies two price values from a response into a MessageDialog's maxLength and minLength fields.
 * Missing keys become 0 through optInt.
 */
package app.dialog;

import org.json.JSONObject;

import app.net.ApiCallback;

public class PriceCallback implements ApiCallback {
    public final MessageDialog dialog;
    public PriceCallback(MessageDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onSuccess(JSONObject resp) {
        dialog.maxLength = resp.optInt("allLvbPrice");
        dialog.minLength = resp.optInt("ordinaryPrice");
    }

    /**
     * On error, the dialog keeps whatever values it already had.
     */
    @Override public void onError(int code, String msg) {}
}
