/*
 * Receives the server's reply to the order-creation request and hands the order to the pay channel
 * the user picked. On success it first hides the dialog's progress indicator and closes the dialog
 * unless its sourceType is 1. It then branches on payType: web checkout pages for 24, 23 and 25,
 * BillingManager for 4, XYKPayActivity for 19, the Samsung and Huawei purchase helpers for 13 and
 * 18, and PayPal for 16. Every branch reads its channel data from the payInfo key. Any other
 * payType stops after closing, and errors only hide the progress indicator, leaving the dialog
 * open.
 */
package app.dialog;

import android.content.Intent;

import com.google.gson.Gson;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.GoldListBean;
import com.gartevia.show.bean.PayMaxBean;
import com.gartevia.show.bean.PtmNewPayInfoBean;
import com.gartevia.show.bean.PtmPayInfoBean;
import com.gartevia.show.pay.PaypalActivity;
import com.gartevia.show.pay.XYKPayActivity;
import com.gartevia.show.ui.pay.PayermaxWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.BillingManager;
import app.billing.HuaweiPurchaseHelper;
import app.billing.SamsungPayManager;
import app.net.ApiCallback;
import app.util.AppUtils;

/*
 *  Payment order creation result callback
 */

public class PayOrderCallback implements ApiCallback {

    public final RechargeDialog dialog;

    public final int payType;

    public final GoldListBean gold;

    public PayOrderCallback(RechargeDialog dialog, int payType, GoldListBean gold) {

        this.dialog = dialog;

        this.payType = payType;

        this.gold = gold;
    }

    @Override
    public void onSuccess(JSONObject payObj) {

        // The progress shown by createOrder is hidden before anything else, on both the success
        // path and the error path.
        dialog.invokeCallback();

        RechargeDialog rechargeDialog = dialog;

        int payType = this.payType;

        String realPrice = AppUtils.formatPrice(gold.getPrice());

        int realAsset = gold.getValue();

        // With sourceType 1 the recharge dialog stays open over the payment flow; any other value
        // closes it before the channel starts.
        if (rechargeDialog.sourceType != 1) {

            rechargeDialog.dismiss();
        }

        // Here payInfo is a nested object; its redirect HTML goes to the web page as
        // INTENT_KEY_WEB_URL, and the page is started without a result code, unlike types 23 and
        // 25.
        if (payType == 24) {

            PayMaxBean payMaxBean = new Gson().fromJson(payObj.optJSONObject("payInfo").toString(), PayMaxBean.class);

            Intent intent = new Intent(rechargeDialog.context2, PayermaxWebActivity.class);

            intent.putExtra("INTENT_KEY_TYPE", 1);

            intent.putExtra("INTENT_KEY_WEB_URL", payMaxBean.getRedirectHtml());

            rechargeDialog.context2.startActivity(intent);


        } else if (payType == 4) {

            // For type 4, payInfo is a plain string kept as the order number, and thirdPartyPId is
            // kept as the dialog's thirdPartyId; optInt yields 0 when that key is missing.
            int thirdPartyId = payObj.optInt("thirdPartyPId");

            rechargeDialog.orderNo = payObj.optString("payInfo");

            rechargeDialog.thirdPartyId = thirdPartyId;

            // Both values must be on the dialog before init, because RechargeStateCallback reads
            // orderNo and thirdPartyId from the dialog when setup finishes; for example,
            // thirdPartyPId 12 reaches launchPurchase(orderNo, 12, 1, realPrice).
            BillingManager billingManager = BillingManager.getInstance();

            billingManager.activity = rechargeDialog.activity;

            billingManager.context = rechargeDialog.context2;

            BillingManager.getInstance().setOnRechargeStateListener(rechargeDialog);

            BillingManager.getInstance().init(rechargeDialog.context2, new RechargeStateCallback(rechargeDialog, realPrice));

        } else if (payType == 23) {

            // Type 23 opens the cashier URL for a result, passing the formatted price and the
            // order number from payInfo's data object; the reply returns to the dialog's activity
            // under request code 1001.
            PtmPayInfoBean payInfoBean = new Gson().fromJson(payObj.optJSONObject("payInfo").toString(), PtmPayInfoBean.class);

            Intent intent = new Intent(rechargeDialog.activity, PayermaxWebActivity.class);

            intent.putExtra("INTENT_KEY_TYPE", 1);

            intent.putExtra("INTENT_KEY_WEB_URL", payInfoBean.getData().getCashierUrl());

            intent.putExtra("INTENT_KEY_ORDER_PRICE", realPrice);

            intent.putExtra("INTENT_KEY_ORDER_NUMBER", payInfoBean.getData().getOrderNo());

            rechargeDialog.activity.startActivityForResult(intent, 1001);

        } else if (payType == 25) {

            // Type 25 uses the same page and request code 1001, but here payInfo carries the URL
            // and the order number at its top level.
            PtmNewPayInfoBean payInfoBean = new Gson().fromJson(payObj.optJSONObject("payInfo").toString(), PtmNewPayInfoBean.class);

            Intent intent = new Intent(rechargeDialog.activity, PayermaxWebActivity.class);

            intent.putExtra("INTENT_KEY_TYPE", 1);

            intent.putExtra("INTENT_KEY_WEB_URL", payInfoBean.getPayInfo());

            intent.putExtra("INTENT_KEY_ORDER_PRICE", realPrice);

            intent.putExtra("INTENT_KEY_ORDER_NUMBER", payInfoBean.getOrderNo());

            rechargeDialog.activity.startActivityForResult(intent, 1001);

        } else if (payType == 19) {

            // The asset amount is passed as a string (a package value of 500 becomes "500"),
            // together with the formatted price and the clientSecret from payInfo.
            JSONObject jsonObject = payObj.optJSONObject("payInfo");

            XYKPayActivity.start(
                    String.valueOf(realAsset),
                    realPrice,
                    jsonObject.optString("clientSecret"),
                    0,
                    rechargeDialog.context2
            );


        } else if (payType == 13) {

            // For types 13 and 18, payInfo is the order number and thirdPartyPId is passed in
            // string form, so 12 becomes "12".
            rechargeDialog.orderNo = payObj.optString("payInfo");

            int thirdPartyId = payObj.optInt("thirdPartyPId");

            SamsungPayManager.getInstance().startPayment(String.valueOf(thirdPartyId), rechargeDialog.orderNo);

        } else if (payType == 18) {

            // context2 is cast to BaseActivity to show a loading state, so this branch needs the
            // dialog built on a BaseActivity.
            BaseActivity baseActivity = (BaseActivity) rechargeDialog.context2;

            baseActivity.showLoading();

            rechargeDialog.orderNo = payObj.optString("payInfo");

            int thirdPartyId = payObj.optInt("thirdPartyPId");

            new HuaweiPurchaseHelper(rechargeDialog.context2).startPurchase(
                    String.valueOf(thirdPartyId),
                    0,
                    rechargeDialog.orderNo
            );

        } else if (payType == 16) {

            // For type 16, payInfo is itself a JSON string holding orderNo, paypalToken and price;
            // it is saved raw as the dialog's orderNo and then parsed.
            rechargeDialog.orderNo = payObj.optString("payInfo");

            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(rechargeDialog.orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String orderNumber = jsonObject.optString("orderNo");

            String token = jsonObject.optString("paypalToken");

            String cost = jsonObject.optString("price");

            String currencyType = "CAD";

            PaypalActivity.start(rechargeDialog.context2, 1, token, orderNumber, currencyType, cost);

        }
    }

    @Override
    public void onError(int code, String msg) {

        // On failure only the progress is hidden; the dialog stays open and no channel starts.
        dialog.invokeCallback();
    }
}
