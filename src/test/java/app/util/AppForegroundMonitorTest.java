package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartevia.show.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The application tracks whether it is in the foreground from its activities' starts and stops. */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundMonitorTest {

    @Test
    public void leavingTheLastActivityMarksTheAppInTheBackground() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(MyApplication.isBackground);
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertFalse("moving between activities is no background step", MyApplication.isBackground);

        second.pause().stop();
        assertTrue(MyApplication.isBackground);
        second.start();
        assertFalse(MyApplication.isBackground);
    }
}
