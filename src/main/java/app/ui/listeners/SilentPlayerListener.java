/*
 * Player listener that ignores state changes and keeps the interface defaults for all other
 * events; the activity argument is not stored.
 */
package app.ui.listeners;

import com.google.android.exoplayer2.Player;
import com.gartevia.show.ui.VideoActivity;

public class SilentPlayerListener implements Player.EventListener {
    public SilentPlayerListener(VideoActivity activity) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }
}
