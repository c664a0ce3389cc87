package com.gartevia.show.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The video screen plays its url on repeat in the player view, pauses with the screen and plays again on return. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playsTheClipOnRepeatAndPausesWithTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("url", "https://cdn.example/v/1.mp4").putExtra("userId", "9").putExtra("nick", "Mia");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity.player, activity.playerView.getPlayer());
        assertEquals("https://cdn.example/v/1.mp4", activity.mediaSource.getUri().toString());
        assertEquals(Player.REPEAT_MODE_ALL, activity.player.getRepeatMode());
        // a repeating clip stays ready instead of ending
        assertEquals(Player.STATE_READY, activity.player.getPlaybackState());
        assertTrue(activity.player.getPlayWhenReady());

        controller.pause();
        assertFalse(activity.player.getPlayWhenReady());
        controller.resume();
        assertTrue(activity.player.getPlayWhenReady());
    }
}
