package com.tencent.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The key-value store behind SpUtil: values kept in the app's files across a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MMKVTest {

    @Test
    public void valuesSurviveARestartOfTheApp() {
        Context app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        MMKV.defaultMMKV().encode("SP_LOGIN_CMD", 1002);
        MMKV.defaultMMKV().encode("SP_LOGIN_TOKEN", "token-1");
        MMKV.mmkvWithID("SAVE_GOOGLE_TRANSLATE").putString("hello", "hola");
        MMKV.mmkvWithID("SAVE_GOOGLE_TRANSLATE").encode("gone", true);
        MMKV.mmkvWithID("SAVE_GOOGLE_TRANSLATE").remove("gone");

        MMKV.initialize(app); // what the restarted app does: the stores are read again from its files

        assertEquals(1002, MMKV.defaultMMKV().decodeInt("SP_LOGIN_CMD", 0));
        assertEquals("token-1", MMKV.defaultMMKV().decodeString("SP_LOGIN_TOKEN", ""));
        assertEquals("hola", MMKV.mmkvWithID("SAVE_GOOGLE_TRANSLATE").getString("hello", ""));
        assertFalse(MMKV.mmkvWithID("SAVE_GOOGLE_TRANSLATE").containsKey("gone"));
        assertEquals(1, MMKV.mmkvWithID("SAVE_GOOGLE_TRANSLATE").allKeys().length);
        // a value read as another type than it was written is missing: the default comes back
        assertEquals("", MMKV.defaultMMKV().decodeString("SP_LOGIN_CMD", ""));
        assertTrue(MMKV.defaultMMKV().decodeBool("missing", true));
    }
}
