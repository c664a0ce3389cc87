/*
 * Request callback that ignores both success and error, for requests whose reply needs no
 * handling; the activity argument is not kept.
 */
package app.ui.listeners;

import com.gartevia.show.ui.VideoActivity;

import app.net.ApiCallback;

import org.json.JSONObject;

public class EmptyJsonCallback implements ApiCallback {

    public EmptyJsonCallback(VideoActivity activity) {
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onSuccess(JSONObject data) {

    }
}
