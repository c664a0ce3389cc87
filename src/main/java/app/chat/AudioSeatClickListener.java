package app.chat;

import android.view.View;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class AudioSeatClickListener implements View.OnClickListener {

    public final MicSeatAdapter holder;
    public final VideoLiveInfoBean.MultiplayerList item;
    public final int position;

    public AudioSeatClickListener(MicSeatAdapter holder
            , VideoLiveInfoBean.MultiplayerList item
            , int position) {

        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MicSeatAdapter holder = this.holder;
        VideoLiveInfoBean.MultiplayerList item = this.item;
        int position = this.position;

        if (holder.isHost) {
            if (item.getStatus() == 2) {
                ((LiveAudioPageActivity.WheatActionHandler) holder.listener).onSeatUserClick(item);
            }
        } else {
            VideoLiveInfoBean.MultiplayerList seat = holder.seats.get(position);
            if(seat.getUserId()==0) {
                LiveAudioPageActivity activity = ((LiveAudioPageActivity.WheatActionHandler)holder.listener).activity;
                if (activity.presenter != null)
                    activity.presenter.wheat(2, item.getRank());
            } else if (seat.getUserId() != MyApplication.instance.getUserDataBean().getUserId()){
                ((LiveAudioPageActivity.WheatActionHandler) holder.listener).onSeatUserClick(item);
            }
        }
    }
}
