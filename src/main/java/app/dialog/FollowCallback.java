package app.dialog;

import android.view.View;

import com.gartevia.show.R;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.ToastHelper;

public class FollowCallback implements ApiCallback {
    public final LiveManagerDialog2 dialog;
    public FollowCallback(LiveManagerDialog2 dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onSuccess(JSONObject responseBody) {
        dialog.findViewById(R.id.lin_follow).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showLongToast("[" + code + "]" + msg);
    }
}
