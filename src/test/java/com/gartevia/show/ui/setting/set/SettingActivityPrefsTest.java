package com.gartevia.show.ui.setting.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.common.helper.util.StringUtils;
import app.net.ApiHost;
import app.util.PrefsHelper;
import app.util.SpUtil;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.login.StartActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Clearing the image cache from the settings, and switching safe search (kept for the next start). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityPrefsTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
        SignedIn.signUp(server, "lena@mail.example", 1, 0);
    }

    @After
    public void stop() {
        PrefsHelper.prefs = null;
        ApiHost.address = "";
        server.stop();
    }

    @Test
    public void clearingTheCacheShowsNothingLeft() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "img").toPath(), new byte[3 * 1024 * 1024]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cacheSize);
        assertEquals("3.00MB", size.getText().toString());

        settings.findViewById(R.id.lin_deleteCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        SignedIn.idle(200);
        assertEquals("0MB", size.getText().toString());
    }

    @Test
    public void switchingSafeSearchIsKeptAndRestarts() throws Exception {
        int before = StringUtils.getSafeSearchState(MyApplication.instance);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.relative_safe_search).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle(100);

        assertEquals(before == 1 ? 2 : 1, (int) (Integer) SpUtil.get("SAVE_SAFE_SEARCH", -1));
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull("nothing started after switching safe search", next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
