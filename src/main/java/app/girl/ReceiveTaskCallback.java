/*
 * Callback for receiving an anchor task. On success it shows the receive_success toast and reloads
 * the tasks with loadTasks(false). On error it only dismisses the loading indicator.
 */
package app.girl;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.girl.AnchorTaskActivity;

import app.net.ApiCallback;
import app.util.ToastHelper;

import org.json.JSONObject;

public class ReceiveTaskCallback implements ApiCallback {
    public final AnchorTaskActivity activity;

    public ReceiveTaskCallback(AnchorTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errMsg) {
        activity.dismissLoading();

    }

    @Override
    public void onSuccess(JSONObject json) {
        ToastHelper.showShortToast(MyApplication.instance.getString(R.string.receive_success));
        activity.loadTasks(false);
    }
}
