package com.gartevia.show.im.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat's message list: a tap on the empty space below the messages reaches the listener the
 * AI chat registers to close its panel (AIChatMessageListener), a drag does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageLayoutTest {

    @Test
    public void aTapBelowTheMessagesClosesThePanelAndADragDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageLayout layout = new MessageLayout(activity);
        layout.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        int[] closed = {0};
        layout.setEmptySpaceClickListener((MessageLayout.PanelCloseListener) () -> closed[0]++);

        touch(layout, 50, 50, 50, 50);
        assertEquals("a tap on the message row is not empty space", 0, closed[0]);
        touch(layout, 50, 400, 50, 400);
        assertEquals(1, closed[0]);
        touch(layout, 50, 400, 50, 200);
        assertEquals("a drag is no tap", 1, closed[0]);
    }

    private static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
