/*
 * Handles the video-call button on a live room page. It reaches the hosting activity through the
 * adapter's listener, cast to LiveRoomHolder. If the room detail is loaded it finishes that
 * activity, then either starts a video call to the room owner when the chat switch is 1 or opens
 * MatchActivity otherwise. If the listener or the room detail is null, nothing happens.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.ui.home.MatchActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.chat.LiveRoomHolder;
import app.zego.CallManager;

public final class ChatClickListener
        implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter.LiveVideoListener listener = adapter.listener;
        if (null != listener) {
            // The static flag is cleared before finish() in both branches, so it is already false
            // when the activity tears down.
            LiveVideoPageActivity.shouldRelease = false;
            if (((LiveRoomHolder) listener).activity.roomDetail != null) {
                if (((LiveRoomHolder) listener).activity.roomDetail.lvbInfo.getChatSwitch() == 1) {
                    ((LiveRoomHolder) listener).activity.finish();
                    // The bean pairs the activity's userId with the room owner's avatar and nick;
                    // the trailing 1, 2 and 9 are passed as given.
                    CallUserBean callUserBean = new CallUserBean(((LiveRoomHolder) listener).activity.userId, ((LiveRoomHolder) listener).activity.roomDetail.lvbInfo.userInfo.getHeadImg(), ((LiveRoomHolder) listener).activity.roomDetail.lvbInfo.userInfo.getNick(), 1, 2, 9);
                    CallManager.getInstance().startVideoCall(callUserBean, ((LiveRoomHolder) listener).activity, false, null);
                } else {
                    ((LiveRoomHolder) listener).activity.finish();
                    MatchActivity.start(((LiveRoomHolder) listener).activity.context);
                }
            }
        }
    }

    public ChatClickListener(LiveVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
