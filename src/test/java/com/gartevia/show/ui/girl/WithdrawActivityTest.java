package com.gartevia.show.ui.girl;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** An anchor's withdrawal within her balance is recorded by the backend and shown as frozen on the withdraw screen, dated today. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private BackendServer server;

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


    @Test
    public void aWithdrawalWithinTheBalanceIsRecorded() throws Exception {
        SignedIn.init();
        SignedIn.earn(server, SignedIn.signUp(server, "eva@mail.example", 0, 0).getUserData().getUserId(), 2500);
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
        await(() -> again.findViewById(R.id.tv_userid) != null);
        assertEquals(LocalDate.now().toString(), ((TextView) again.findViewById(R.id.tv_userid)).getText().toString()); // dated today
    }
}
