/*
 * Click handler for a mic seat member's microphone control. It sends an action code to the
 * presenter's wheatManager along with the member's user id and rank. The code depends on whether
 * the page user is the anchor and on the member's mute and forbid flags; blocked cases show a
 * toast instead.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.util.ToastHelper;

/**
 * 连麦成员点击事件监听器
 */
public final class WheatMemberClickListener implements View.OnClickListener {

    public final MicSeatAdapter adapter;
    public final VideoLiveInfoBean.MultiplayerList member;

    public WheatMemberClickListener(MicSeatAdapter adapter, VideoLiveInfoBean.MultiplayerList member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        performLeave(adapter, member);
    }

    /**
     * 根据当前身份处理麦位成员的麦克风操作
     */
    private void performLeave(MicSeatAdapter adapter, VideoLiveInfoBean.MultiplayerList member) {
        // With no listener or no presenter, the click does nothing.
        if (adapter.listener == null) {
            return;
        }
        LiveAudioPageActivity.WheatActionHandler handler =
                (LiveAudioPageActivity.WheatActionHandler) adapter.listener;
        LiveAudioPageActivity page = handler.activity;
        if (page.presenter == null) {
            return;
        }

        // Anchor: a member with isMute 1 only gets a toast; otherwise the code is 3 when isforbid
        // is 1 and 1 when it is not.
        if (page.isAnchor) {
            if (member.getIsMute() == 1) {
                ToastHelper.showLongToast("The user has muted themselves");
            } else {
                if (member.getIsforbid() == 1) {
                    handler.activity.presenter.wheatManager(
                            3, member.getUserId(), member.getRank());
                } else {
                    handler.activity.presenter.wheatManager(
                            1, member.getUserId(), member.getRank());
                }
            }
        } else {
            // Non-anchor: isforbid 1 gets a toast; otherwise the code is 5 when isMute is 1 and 4
            // when it is not. For example, isforbid 0 with isMute 1 sends 5.
            if (member.getIsforbid() == 1) {
                ToastHelper.showLongToast("You have been muted by the host.");
            } else {
                if (member.getIsMute() == 1) {
                    handler.activity.presenter.wheatManager(
                            5, member.getUserId(), member.getRank());
                } else {
                    handler.activity.presenter.wheatManager(
                            4, member.getUserId(), member.getRank());
                }
            }
        }
    }
}
