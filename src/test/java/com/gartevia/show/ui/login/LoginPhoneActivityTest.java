package com.gartevia.show.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.login.country.HotCountryAdapter;
import app.net.ApiHost;
import app.util.SpUtil;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Phone sign-in with a country picked on the country screen; the new account goes on to the gender screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
    }

    @After
    public void stop() {
        ApiHost.address = "";
        server.stop();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void countryThenCodeThenSignIn() throws Exception {
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        phone.findViewById(R.id.lin_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(SelectCountryActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectCountryActivity country = Robolectric.buildActivity(SelectCountryActivity.class, pick.intent).setup().get();
        await(() -> country.hotRecycler.getAdapter() != null);
        RecyclerView hot = country.hotRecycler;
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 1000);
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(((HotCountryAdapter) hot.getAdapter()).nations.get(1), country.selectedNation);
        country.findViewById(R.id.include_select).performClick();
        ShadowActivity countryShadow = shadowOf(country);
        assertEquals(1002, countryShadow.getResultCode());
        shadowOf(phone).receiveResult(pick.intent, countryShadow.getResultCode(), countryShadow.getResultIntent());
        String nationCode = ((TextView) phone.findViewById(R.id.tv_countryCode)).getText().toString();
        assertEquals("+" + country.selectedNation.getCountryCode(), nationCode);

        ((EditText) phone.findViewById(R.id.edit_phone)).setText("5550100");
        phone.findViewById(R.id.tv_sendCode).performClick();
        await(() -> server.backend.codes.containsKey(nationCode + "5550100"));
        ((EditText) phone.findViewById(R.id.edit_code)).setText(server.backend.codes.get(nationCode + "5550100"));
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).clearNextStartedActivities(); // the location permission prompts
        phone.findViewById(R.id.btu_login).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("nothing started after the sign-in", next[0]);
        assertEquals(SelectGenderActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(nationCode, SpUtil.get("SP_LOGIN_NATION", ""));
    }
}
