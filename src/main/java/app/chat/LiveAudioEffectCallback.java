/*
 * Dialog action that releases voice streams through the Zego manager with argument 2. It then
 * marks the audio page to refresh on resume and sets the presenter's effective value to 2.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.dialog.ActionCallback;
import app.zego.ZegoManager;

/**
 * 音频直播 - 对话框操作回调
 */
public class LiveAudioEffectCallback implements ActionCallback {

    public final LiveAudioPageActivity activity;

    public LiveAudioEffectCallback(LiveAudioPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ZegoManager.getInstance().releaseVoiceStreams(2);
        activity.needRefreshOnResume = true;
        // The presenter must be non-null by the time this action runs.
        activity.presenter.setIsEffective(2);
    }
}
