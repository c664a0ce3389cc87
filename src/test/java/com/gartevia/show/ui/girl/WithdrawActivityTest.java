package com.gartevia.show.ui.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import backend.BackendServer;
import backend.BackendState;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** J18: an anchor's withdrawal within her balance is recorded by the backend and shown as frozen on the withdraw screen. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private BackendServer server;
    private JSONObject answer;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        ApiHost.address = "";
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private JSONObject request(String url, JSONObject params, int code) throws InterruptedException {
        answer = null;
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                answer = jsonObject;
            }

            @Override
            public void onError(int code, String msg) {
                answer = new JSONObject();
            }
        };
        if (url != null) new ApiClient().sendRequest(url, params, code, callback);
        else new ApiClient().requestInterface(params, code, callback);
        await(() -> answer != null);
        return answer;
    }

    /** An anchor signed up by e-mail, with $25 earned. */
    private void signUpAnchor() throws Exception {
        InitBean init = new Gson().fromJson(request(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000).toString(), InitBean.class);
        MyApplication.keyId = init.getKey().getId();
        MyApplication.keySecret = init.getKey().getValue();
        MyApplication.instance.initBean = init;
        request(null, new JSONObject().put("mail", "eva@mail.example"), 1020);
        JSONObject registered = request(null, new JSONObject().put("mail", "eva@mail.example")
                .put("password", CryptoUtils.encrypt("pw")).put("verifyCode", server.backend.codes.get("eva@mail.example")), 1018);
        MyApplication.instance.userData = new Gson().fromJson(registered.toString(), UserData.class);
        request(null, new JSONObject().put("sex", 2).put("nick", "Eva").put("nationId", 7), 2000);
        BackendState.earn(server, MyApplication.instance.getUserId(), 2500);
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsRecorded() throws Exception {
        signUpAnchor();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView amount = withdraw.findViewById(R.id.tv_withdrawal_amount);
        await(() -> "25".equals(amount.getText().toString()));
        assertEquals("25", amount.getText().toString());

        withdraw.findViewById(R.id.bt_withdrawal).performClick();
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity.class.getName(), next.getComponent().getClassName());
        WithdrawDetailActivity detail = Robolectric.buildActivity(WithdrawDetailActivity.class, next).setup().get();
        await(() -> detail.maxAmount == 25);
        assertEquals("$25", ((TextView) detail.findViewById(R.id.diamonds)).getText().toString());
        ((EditText) detail.findViewById(R.id.et_amount)).setText("12");
        ((EditText) detail.findViewById(R.id.et_name)).setText("Eva Stone");
        ((EditText) detail.findViewById(R.id.et_card_number)).setText("X123");
        ((EditText) detail.findViewById(R.id.et_cash_account)).setText("eva@pay.example");
        detail.findViewById(R.id.confirm).performClick();
        await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals("Withdrawal success", ShadowToast.getTextOfLatestToast());

        WithdrawActivity again = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView frozen = again.findViewById(R.id.tvFrozen);
        await(() -> "12".equals(frozen.getText().toString()) && again.withdrawals.size() == 1);
        assertEquals("12", frozen.getText().toString());
        assertEquals("13", ((TextView) again.findViewById(R.id.tv_withdrawal_amount)).getText().toString());
        assertEquals(1, again.withdrawals.size());
    }
}
