/*
 * Toggles mute on an audio room page and applies it through the Zego engine. The new state is
 * written to the activity's isMute first and then read back on both paths, so the icon and the
 * audio follow that one flag. An anchor mutes or unmutes its own microphone. A listener instead
 * sets the play volume of each stream that ZegoManager holds.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.chat.LiveAudioListener;
import app.zego.ZegoManager;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoStream;

import java.util.List;

public final class AudioMuteClickListener implements View.OnClickListener {
    public final AudioRoomAdapter adapter;

    public AudioMuteClickListener(AudioRoomAdapter audioRoomAdapter) {
        this.adapter = audioRoomAdapter;
    }

    @Override
    public final void onClick(View view) {
        AudioRoomAdapter.AudioRoomListener listener = this.adapter.listener;
        if (listener != null) {
            LiveAudioListener audioListener = (LiveAudioListener) listener;
            ImageView muteView = (ImageView) audioListener.activity.findCurrentPageViewById(R.id.iv_mute);
            LiveAudioPageActivity activity = audioListener.activity;
            // Each tap flips the flag; for example, false becomes true here, and the next tap
            // turns it back to false.
            boolean mute = !activity.isMute;
            activity.isMute = mute;
            if (activity.isAnchor) {
                // the anchor mutes its own microphone
                muteView.setImageResource(mute ? R.drawable.open_mute : R.drawable.close_mute);
                ZegoManager manager = ZegoManager.getInstance();
                boolean muted = audioListener.activity.isMute;
                ZegoExpressEngine engine = manager.zegoEngine;
                // With no engine yet, only the flag and the icon change and the microphone is left
                // as it was.
                if (engine != null) {
                    engine.muteMicrophone(muted);
                }
            } else {
                // a listener silences every playing stream
                muteView.setImageResource(mute ? R.drawable.close_audio : R.drawable.open_audio);
                ZegoManager manager = ZegoManager.getInstance();
                boolean muted = audioListener.activity.isMute;
                List<ZegoStream> streams = manager.streams;
                // A null or empty stream list leaves every volume as it is, and only streams
                // present at this moment are changed.
                if (streams != null && !streams.isEmpty()) {
                    for (ZegoStream stream : manager.streams) {
                        // Muted sets volume 0 and unmuted restores 100.
                        manager.zegoEngine.setPlayVolume(stream.streamID, muted ? 0 : 100);
                    }
                }
            }
        }
    }
}
