package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The call time shown on the call and waiting screens: a whole minute rolls over to the next one. */
@RunWith(RobolectricTestRunner.class)
public class CallTimerTest {

    @Test
    public void secondsRollOverAtTheMinute() {
        List<Object> shown = new ArrayList<>();
        CallTimer timer = new CallTimer();
        timer.handler = new Handler(Looper.getMainLooper(), msg -> shown.add(msg.obj));
        for (int sec : new int[]{59, 60, 61}) {
            timer.tickHandler.obtainMessage(sec).sendToTarget();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("00:59", "01:00", "01:01"), shown);
    }
}
