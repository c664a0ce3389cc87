/*
 * First step of a two-request join: the reply's union name and id are sent straight on as request
 * 3036, with UnionJoinCallback handling that reply. On success the progress stays up until that
 * second reply arrives; an error here only hides it.
 */
package app.dialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiCallback;
import app.net.ApiClient;

public class UnionNameCallback implements ApiCallback {

    public final JoinUnionDialog callback;

    public UnionNameCallback(JoinUnionDialog callback) {

        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject object) {

        // optString gives "" and optInt gives 0 when a key is missing, and those values are still
        // sent in the join request.
        String unionName = object.optString("unionName");

        int unionId = object.optInt("unionId");

        JoinUnionDialog dialog = callback;

        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("unionId", unionId);

            jsonObject.put("unionName", unionName);

            new ApiClient().requestInterface(jsonObject,
                    3036, new UnionJoinCallback(dialog, unionName));

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {

        callback.invokeCallback();
    }
}
