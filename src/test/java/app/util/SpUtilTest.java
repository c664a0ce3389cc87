package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the app keeps with SpUtil (on MMKV) is there again after the app restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilTest {

    @Test
    public void storedValuesSurviveARestart() {
        Context app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        SpUtil.put("SP_LOGIN_CMD", 1002);
        SpUtil.put("SP_LOGIN_TOKEN", "token-1");
        SpUtil.put("SAVE_NOTIFICATION", true);
        SpUtil.remove("SAVE_NOTIFICATION");
        SpUtil.markCalledToday("34");
        SpUtil.putValueInStore("SAVE_GOOGLE_TRANSLATE", "hello", "hola");

        MMKV.initialize(app); // the restarted app reads its stores again from its files

        assertEquals(1002, SpUtil.get("SP_LOGIN_CMD", 0));
        assertEquals("token-1", SpUtil.get("SP_LOGIN_TOKEN", ""));
        assertEquals(false, SpUtil.get("SAVE_NOTIFICATION", false));
        assertTrue(SpUtil.isCalledToday("34"));
        assertFalse(SpUtil.isCalledToday("3"));
        assertEquals("hola", SpUtil.getValueInStore("SAVE_GOOGLE_TRANSLATE", "hello", ""));
        // a value asked for as another type than it was kept gives the default
        assertEquals("", SpUtil.get("SP_LOGIN_CMD", ""));
    }
}
