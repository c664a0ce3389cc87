/*
 * Receives the reply to the unwatch request that BlockUserCallback sends. The constructor keeps no
 * reference to the activity, and both outcomes are ignored.
 */
package app.im;

import com.gartevia.show.im.PhotoActivity;

import org.json.JSONObject;

import app.net.ApiCallback;

public class WatchCallback implements ApiCallback {
    public WatchCallback(PhotoActivity photoActivity) {
    }

    @Override
    public void onSuccess(JSONObject jsonData) {

    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
