/*
 * Click handler for one mic seat. The host may act on any seat, while anyone else may act only on
 * the seat whose user id matches the signed-in user. An allowed click goes to the adapter's
 * listener through WheatActionHandler.onSeatClick.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

/**
 * 连麦项点击事件监听器
 */
public final class WheatItemClickListener implements View.OnClickListener {

    public final MicSeatAdapter adapter;
    public final VideoLiveInfoBean.MultiplayerList member;

    public WheatItemClickListener(MicSeatAdapter adapter, VideoLiveInfoBean.MultiplayerList member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // The listener must be a WheatActionHandler, or the cast throws ClassCastException.
        if (adapter.isHost) {
            ((LiveAudioPageActivity.WheatActionHandler) adapter.listener).onSeatClick(member);
        } else {
            // 只能操作自己的麦位
            if (member.getUserId() == MyApplication.instance.getUserDataBean().getUserId()) {
                ((LiveAudioPageActivity.WheatActionHandler) adapter.listener).onSeatClick(member);
            }
        }
    }
}
