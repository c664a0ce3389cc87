/*
 * Handles text sent from the message dialog in the Zego video room: it hides the keyboard, then
 * chooses the presenter call by type.
 */
package app.chat;

import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.live.VideoLiveZegoFragment;

import app.dialog.MessageDialog;

/**
 * Zego直播 - 聊天消息发送回调
 */
public class ZegoChatSendCallback implements MessageDialog.MessageListener {

    public final VideoLiveZegoFragment fragment;

    public ZegoChatSendCallback(VideoLiveZegoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int type, String msg) {
        // The keyboard is hidden first, so it closes even when the message is dropped below.
        fragment.hideKeyboard();

        if (fragment.presenter == null) {
            return;
        }

        // Types 3 and 2 send a personal message with that type to liveListBean's user id and need
        // liveListBean set. Type 1 sends a chat message, and any other type is ignored.
        switch (type) {
            case 3:
                if (fragment.liveListBean == null) {
                    return;
                }
                fragment.presenter
                        .sendPersonal(3, msg, fragment.liveListBean.getUserId());
                break;

            case 2:
                if (fragment.liveListBean == null) {
                    return;
                }
                fragment.presenter
                        .sendPersonal(2, msg, fragment.liveListBean.getUserId());
                break;

            case 1:
                fragment.presenter.sendMessage(msg, 0);
                break;

            default:
                break;
        }
    }
}
