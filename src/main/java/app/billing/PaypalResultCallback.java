/*
 * Handles the server's answer to a purchase check made from PaypalActivity. On either outcome it
 * hides the activity's loading view, shows a toast and finishes the activity. On success with type
 * 2 it also posts event code 1020 on the default EventBus to refresh the VIP state. On error the
 * toast shows the server's message.
 */
package app.billing;

import com.gartevia.show.R;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.pay.PaypalActivity;

import app.net.ApiCallback;
import app.util.ToastHelper;

import org.json.JSONObject;

/**
 * 购买校验回调
 */
public class PaypalResultCallback implements ApiCallback {
    public final PaypalActivity activity;
    public final int type;

    public PaypalResultCallback(PaypalActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

        activity.dismissLoading();

        // 支付成功
        ToastHelper.showShortToast(activity.getString(R.string.pay_success));

        if (type == 2) {
            //刷新 VIP 状态
            EventBusBean eventBusBean = new EventBusBean("braintree-VIP支付成功消息回调", 1020);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
        }

        activity. finish();
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();

        ToastHelper.showShortToast(msg);

        activity.finish();

    }
}
