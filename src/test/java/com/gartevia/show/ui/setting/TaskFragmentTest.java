package com.gartevia.show.ui.setting;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.AwardDialog;
import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The task screen shows the backend's sign-in days and tasks; signing in is stored by the backend
 * (the day's reward in gold, shown in the award dialog) and a second sign-in the same day is refused; a claimed
 * award's dialog shows the gold it granted.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
        SignedIn.signUp(server, "tasks@mail.example", 1, 100);
    }

    @After
    public void stop() {
        ApiHost.address = "";
        server.stop();
    }


    private static int gold() throws Exception {
        return SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold");
    }

    @Test
    public void signInOnceADayForTheReward() throws Exception {
        int gold = gold();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class).putExtra("type", 1);
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        assertTrue(shown instanceof TaskFragment);
        TaskFragment tasks = (TaskFragment) shown;
        await(() -> tasks.signRecycler.getAdapter() != null && tasks.taskRecycler.getAdapter() != null);
        assertNotNull("no sign-in days shown", tasks.signRecycler.getAdapter());
        assertEquals(7, tasks.signRecycler.getAdapter().getItemCount());
        assertEquals(2, tasks.signStatus);
        assertTrue(tasks.taskRecycler.getAdapter().getItemCount() > 0);

        tasks.signButton.performClick();
        await(() -> tasks.signStatus == 1);
        assertEquals(1, tasks.signStatus);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardDialog);
        assertEquals(gold + 10, gold());

        // a second sign-in the same day is refused and grants nothing
        tasks.signButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.sign_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(gold + 10, gold());
    }

    /** An open award claimed from the award tab: the dialog shows the gold it granted. */
    @Test
    public void aClaimedAwardShowsTheGoldGranted() throws Exception {
        SignedIn.setExp(server, MyApplication.instance.getUserId(), 50); // enough for the first row
        int gold = gold();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class).putExtra("type", 2);
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        AwardFragment awards = (AwardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        await(() -> awards.recyclerView.getChildCount() > 1);
        awards.recyclerView.getChildAt(1).findViewById(R.id.rl_left).performClick(); // row 1 (after the header), the normal award
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AwardDialog));
        Dialog award = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AwardDialog).findFirst().get();
        assertEquals("X10", ((TextView) award.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(gold + 10, gold());
    }
}
