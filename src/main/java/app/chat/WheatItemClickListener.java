package app.chat;

import android.view.View;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

/**
 * 连麦项点击事件监听器
 */
public final class WheatItemClickListener implements View.OnClickListener {

    public final MicSeatAdapter presenter;
    public final VideoLiveInfoBean.MultiplayerList member;

    public WheatItemClickListener(MicSeatAdapter presenter, VideoLiveInfoBean.MultiplayerList member) {
        this.presenter = presenter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if (presenter.isHost) {
            ((LiveAudioPageActivity.WheatActionHandler) presenter.listener).onSeatClick(member);
        } else {
            // 只能操作自己的麦位
            if (member.getUserId() == MyApplication.instance.getUserDataBean().getUserId()) {
                ((LiveAudioPageActivity.WheatActionHandler) presenter.listener).onSeatClick(member);
            }
        }
    }
}
