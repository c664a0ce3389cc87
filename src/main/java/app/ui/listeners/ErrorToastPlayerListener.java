/*
 * Player listener whose only reaction is a short video-error toast when playback fails. Other
 * player events keep the interface defaults, and the activity argument is unused.
 */
package app.ui.listeners;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.gartevia.show.R;
import com.gartevia.show.ui.VideoActivity;

import app.util.AppUtils;
import app.util.ToastHelper;

public class ErrorToastPlayerListener implements Player.EventListener {

    public ErrorToastPlayerListener(VideoActivity activity) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        ToastHelper.showShortToast(AppUtils.getString(R.string.video_error));
    }
}
