/*
 * Runs a PayPal checkout through the Braintree SDK, using parameters passed in the start intent.
 * initParams shows a loading state, reads the extras, creates a BraintreeFragment from the client
 * authorization and registers three listeners built with this activity. It then starts either a
 * billing-agreement flow for type 2 or a one-time authorize payment for any other type.
 * reportOrderResult posts an order status to the server and finishes the activity whether the call
 * succeeds or fails. onDestroy detaches the listeners and removes the fragment.
 */
package com.gartevia.show.pay;

import com.paypal.android.sdk.onetouch.core.PayPalOneTouchCore;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import app.billing.PaypalCancelListener;
import app.billing.PaypalErrorListener;
import app.billing.PaypalNonceListener;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.LogUtil;


import org.json.JSONException;
import org.json.JSONObject;

public class PaypalActivity extends BaseActivity {

    /** 支付类型 */
    public int payType;

    /** 付款金额 */
    public String amount;

    /**
     * 订单号
     */
    public String orderId;

    /**
     * 付款货币类型
     */
    public String currency = "USD";

    public static final String TAG = PaypalActivity.class.getSimpleName();

    /**
     * Stays null when newInstance rejects the authorization.
     */
    public BraintreeFragment braintreeFragment;
    /**
     * The same three listener instances are added in initParams and removed in onDestroy.
     */
    public PaymentMethodNonceCreatedListener configListener = new PaypalNonceListener(this);

    public BraintreeCancelListener paymentListener = new PaypalCancelListener(this);

    public BraintreeErrorListener errorListener = new PaypalErrorListener(this);

    /**
     * The extra keys written here must match the ones read in initParams. The authorization is not
     * kept in a field; it is only handed to the fragment.
     */
    public static void start(Context context, int type, String auth, String orderId, String currency, String amount) {
        Intent intent = new Intent(context, PaypalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("auth", auth);
        intent.putExtra("orderId", orderId);
        intent.putExtra("currency", currency);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    /**
     * With a null or empty order number nothing is sent, and neither dismissLoading nor finish is
     * called.
     */
    public void reportOrderResult(int status, String orderNo, String desc) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("orderNo", orderNo);
            object.put("orderStatus", status);
            object.put("desc", desc);
        } catch (JSONException e) {
            // A JSON error is only printed, and the request is still sent with whichever keys were
            // added.
            e.printStackTrace();
        }
        // Both outcomes dismiss the loading state and close the activity, so the screen ends once
        // the report returns.
        new ApiClient().requestInterface(object, 8008, new ApiCallback() {

            @Override
            public void onError(int errorCode, String message) {
                dismissLoading();
                finish();
            }

            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaches the same listener instances attached in initParams, then removes the fragment
        // only if the manager finds one under that tag.
        if (braintreeFragment != null) {
            braintreeFragment.removeListener(configListener);
            braintreeFragment.removeListener(paymentListener);
            braintreeFragment.removeListener(errorListener);

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("com.braintreepayments.api.BraintreeFragment") != null) {
                fragmentManager.beginTransaction().remove(braintreeFragment).commit();
            }
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paypal;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        // The loading state is dismissed only in the reportOrderResult callbacks.
        showLoading();

        // 付款金额
        amount = getIntent().getStringExtra("amount");

        // 客户端授权
        String auth = getIntent().getStringExtra("auth");

        // 订单号
        orderId = getIntent().getStringExtra("orderId");

        // 付款货币
        currency = getIntent().getStringExtra("currency");


        // 支付类型
        payType = getIntent().getIntExtra("type", 1);

        try {
            braintreeFragment = BraintreeFragment.newInstance(this, auth);
            braintreeFragment.addListener(configListener);
            braintreeFragment.addListener(paymentListener);
            braintreeFragment.addListener(errorListener);
        } catch (InvalidArgumentException ex) {
            // The failure is only logged, and initPayment still runs afterwards with
            // braintreeFragment left null.
            LogUtil.log(TAG, "auth failure");
        }

        initPayment();
    }

    @Override
    public void initListener() {

    }

    private void initPayment() {
        // Type 2 means subscription; any other value is a one-time payment.
        boolean isSubscribe = (payType == 2?true:false);

        if (isSubscribe) {
            // 订阅：账单协议流程
            PayPalRequest request = new PayPalRequest();
            request.localeCode("en_US");
            request.billingAgreementDescription("Vip subscription");
            // A billing agreement carries only a locale and a description, with no amount or
            // currency.
            PayPal.requestBillingAgreement(braintreeFragment, request);

        } else {
            //设置付款金额
            PayPalRequest request = new PayPalRequest(amount);
            // 设置付款货币
            request.currencyCode(currency);
            //设置付款/购买结算界面的用户语言方式
            request.localeCode("en_US");
            //设置付款或者购买的类型
            request.intent(PayPalRequest.INTENT_AUTHORIZE);
            // The amount string and currency come straight from the intent extras.
            PayPal.requestOneTimePayment(braintreeFragment, request);
        }

        // Called after the flow has been requested.
        PayPalOneTouchCore.useHardcodedConfig(this, true);

        // Logs whether the PayPal wallet app is installed on the device.
        LogUtil.log("paypal-wallet", "paypal-wallet当前可用否 - " + PayPalOneTouchCore.isWalletAppInstalled(this));

    }
}
