/*
 * Forwards text entered in the audio room's message dialog to the page's presenter, which sends it
 * as a chat message.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.dialog.MessageDialog;

/**
 * 音频直播聊天消息发送回调
 * 处理音频房间聊天消息发送
 */
public class AudioChatSendCallback implements MessageDialog.MessageListener {

    public final LiveAudioPageActivity activity;

    public AudioChatSendCallback(LiveAudioPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, String msg) {
        // With no presenter the message is dropped; the type argument is not used on either path.
        if (activity.presenter == null) {
            return;
        }

        activity.presenter.sendMessage(msg, 0, activity.lvbManagerType);
    }
}
