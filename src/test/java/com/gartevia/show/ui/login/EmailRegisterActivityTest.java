package com.gartevia.show.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.contrarywind.view.WheelView;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An e-mail sign-up through its screen, then the gender screen saves the profile and the men's home opens. */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisterActivityTest {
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

    private static Intent nextStarted() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("nothing started", next);
        return next;
    }

    @Test
    public void signUpThenGenderThenHome() throws Exception {
        Activity register = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_email)).setText("ann@mail.example");
        register.findViewById(R.id.tv_sendCode).performClick();
        for (long end = System.currentTimeMillis() + 10_000; server.backend.codes.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ((EditText) register.findViewById(R.id.edit_code)).setText(server.backend.codes.get("ann@mail.example"));
        ((EditText) register.findViewById(R.id.edit_password)).setText("pw-1");
        ((EditText) register.findViewById(R.id.edit_newPassword)).setText("pw-1");
        register.findViewById(R.id.btu_login).performClick();
        Intent gender = nextStarted();
        assertEquals(SelectGenderActivity.class.getName(), gender.getComponent().getClassName());

        Activity select = Robolectric.buildActivity(SelectGenderActivity.class, gender).setup().get();
        assertFalse("Next before a gender is chosen", select.findViewById(R.id.btu_next).isEnabled());
        ((RadioButton) select.findViewById(R.id.radio_boy)).setChecked(true);
        select.findViewById(R.id.btu_next).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, MyApplication.instance.getUserDataBean().getSex());
        assertEquals(2, MyApplication.instance.getUserDataBean().getIsAuth());
    }

    private static void pick(Dialog picker, int wheelId, int value) {
        WheelView wheel = picker.findViewById(wheelId);
        wheel.setCurrentItem(value - (Integer) wheel.getAdapter().getItem(0));
    }

    @Test
    public void aBirthdayUnderEighteenIsNotTaken() throws Exception {
        SignedIn.signUp(server, "kim@mail.example", 1, 0);
        SelectGenderActivity select = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        String shown = select.ageView.getText().toString();
        long saved = select.birthTime;

        // born tomorrow eighteen years ago: seventeen today
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -18);
        born.add(Calendar.DAY_OF_MONTH, 1);
        select.findViewById(R.id.lin_age).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, R.id.year, born.get(Calendar.YEAR));
        pick(picker, R.id.month, born.get(Calendar.MONTH) + 1);
        pick(picker, R.id.day, born.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shown, select.ageView.getText().toString());
        assertEquals(saved, select.birthTime);
    }
}
