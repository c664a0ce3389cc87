package com.gartevia.show.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The price wheels of LoopSelectDialog and PriceDialog: the row reported to the listener counts the
 * empty rows above the items (VideoPriceSelectListener reads prices.get(index - 2) with offset 2,
 * SelectItemClickListener reads list.get(index - 1) with offset 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectorViewTest {
    private SelectorView wheel;
    private final List<String> moves = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new SelectorView(activity);
        wheel.setOffset(2);
        wheel.setOnMoveViewListener((position, content) -> moves.add(position + ":" + content));
        wheel.setItems(Arrays.asList("10coins/min", "20coins/min", "30coins/min"));
        activity.setContentView(wheel);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSelectionAndASettledScrollReportTheRowCountedWithTheOffset() {
        wheel.setSeletion(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3:20coins/min", moves.get(moves.size() - 1));

        // A scroll that stops between rows snaps to the nearest one and reports it.
        wheel.scrollTo(0, 2 * wheel.itemHeight - 5);
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals("4:30coins/min", moves.get(moves.size() - 1));
        assertEquals(2, wheel.selection);
    }
}
