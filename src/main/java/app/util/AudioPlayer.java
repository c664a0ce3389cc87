/*
 * Plays one raw sound resource on a loop and stops it on request. The player is static, so
 * stop on any AudioPlayer stops the sound started by any other.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.gartevia.show.R;

public class AudioPlayer {

    public static MediaPlayer player;

    public void play(Context context) {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
            player = MediaPlayer.create(context, R.raw.wx_vedio);
            player.start();
            // With looping on, completion does not normally fire. If it does, the listener
            // restarts play unless stop has already cleared the player.
            player.setLooping(true);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (player == null) {
                        return;
                    }
                    player.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        // Only a player that is playing is stopped, released and cleared; a paused or finished one
        // stays in place.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }

}
