/*
 * Handles the reply to saving chat prices. On success, the returned ChatPriceBean replaces the
 * activity's chatPrice, the loading indicator is hidden and a save-success toast is shown. On
 * error, only the loading indicator is hidden and chatPrice is left unchanged.
 */
package app.invite.ui;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.bean.ChatPriceBean;
import com.gartevia.show.ui.setting.SaveChatPriceActivity;

import app.net.ApiCallback;
import app.util.ToastHelper;

import org.json.JSONObject;

public class SaveChatPriceSaveCallback implements ApiCallback {
    public final SaveChatPriceActivity activity;

    public SaveChatPriceSaveCallback(SaveChatPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        activity.chatPrice = new Gson().fromJson(result.toString(), ChatPriceBean.class);
        activity.dismissLoading();
        ToastHelper.showShortToast(activity.getString(R.string.save_success));

    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
    }
}
