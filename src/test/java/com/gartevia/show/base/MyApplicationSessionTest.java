package com.gartevia.show.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;

import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.util.SpUtil;

/** The session MyApplication holds survives a restart of the app. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationSessionTest {

    /** A new MyApplication on the same files, as after the process was killed and started again. */
    private static MyApplication restart(MyApplication old) {
        MyApplication restarted = new MyApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ClassParameter.from(Context.class, old.getBaseContext()));
        restarted.onCreate();
        return restarted;
    }

    @Test
    public void signedInSessionAndInitDataAreReadBackAfterRestart() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String init = "{\"key\":{\"id\":\"k7\",\"value\":\"0123456789abcdef\"}}";
        String login = "{\"userData\":{\"userId\":4242,\"nick\":\"Mira\",\"isAuth\":2,\"sex\":1},"
                + "\"userImSig\":\"sig-4242\",\"token\":\"tok\"}";
        // what the init request and a login save (StartPresenter, LoginEmailPresenter)
        SpUtil.put("SAVE_INIT_DATA", init);
        app.userData = new Gson().fromJson(login, UserData.class);
        SpUtil.put("SAVE_USER_DATA", login);

        MyApplication restarted = restart(app);

        assertNotSame(app, MyApplication.instance);
        assertEquals(restarted, MyApplication.instance);
        assertEquals(4242, MyApplication.instance.getUserDataBean().getUserId());
        assertEquals("Mira", MyApplication.instance.getUserDataBean().getNick());
        assertEquals("sig-4242", MyApplication.instance.getLoginInfo().getUserImSig());
        assertEquals(4242, MyApplication.instance.getUserId());
        assertEquals("k7", MyApplication.instance.getInitBean().getKey().getId());
    }

    @Test
    public void withoutASavedLoginThereIsNoSessionAfterRestart() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.userData = new Gson().fromJson("{\"userData\":{\"userId\":7}}", UserData.class);

        restart(app);

        assertNull(MyApplication.instance.getUserData());
    }
}
