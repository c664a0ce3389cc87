/*
 * Turns a tap on an audio room's video button into a one-to-one video call with that room's
 * anchor, then closes the audio room page. It reaches the hosting activity by casting the
 * adapter's listener to LiveAudioListener, and a tap does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.bean.AudioListBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.chat.LiveAudioListener;
import app.zego.CallManager;
import app.zego.ZegoManager;

public final class AudioCallClickListener implements View.OnClickListener {
    public final AudioRoomAdapter adapter;

    public AudioCallClickListener(AudioRoomAdapter audioRoomAdapter) {
        this.adapter = audioRoomAdapter;
    }

    @Override
    public final void onClick(View view) {
        AudioRoomAdapter.AudioRoomListener listener = this.adapter.listener;
        if (listener != null) {
            LiveAudioListener audioListener = (LiveAudioListener) listener;
            // Cleared first, before the voice streams are released below and the activity is
            // finished at the end of this method.
            audioListener.activity.needsRelease = false;
            ZegoManager.getInstance().releaseVoiceStreams(1);
            LiveAudioPageActivity activity = audioListener.activity;
            // The callee is the room at the activity's current position, so the list and the
            // position must describe the page in view.
            AudioListBean bean = activity.audioList.get(activity.position);
            CallUserBean callUser = new CallUserBean(bean.getAnchorId(), bean.getImg(), bean.getTitle(), 1, 2, 9);
            // The call is started with the activity as its context, and only then is the activity
            // finished on the next line.
            CallManager.getInstance().startVideoCall(callUser, audioListener.activity, false, null);
            audioListener.activity.finish();
        }
    }
}
