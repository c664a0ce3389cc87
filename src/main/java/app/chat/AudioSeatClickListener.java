/*
 * Handles a click on one mic seat in MicSeatAdapter. For the host, a seat with status 2 opens that
 * seat user's actions through the adapter's WheatActionHandler. For everyone else, an empty seat
 * (user id 0) asks for the seat through presenter.wheat with the seat's rank, and a seat held by
 * another user opens that user's actions. A non-host clicking their own seat gets no action.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class AudioSeatClickListener implements View.OnClickListener {

    public final MicSeatAdapter adapter;
    public final VideoLiveInfoBean.MultiplayerList item;
    public final int position;

    public AudioSeatClickListener(MicSeatAdapter adapter
            , VideoLiveInfoBean.MultiplayerList item
            , int position) {

        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoLiveInfoBean.MultiplayerList item = this.item;
        int position = this.position;

        if (adapter.isHost) {
            if (item.getStatus() == 2) {
                ((LiveAudioPageActivity.WheatActionHandler) adapter.listener).onSeatUserClick(item);
            }
        } else {
            // The occupant check reads the adapter's current seats list at the bound position,
            // while the rank and callback use the item captured at bind time.
            VideoLiveInfoBean.MultiplayerList seat = adapter.seats.get(position);
            if(seat.getUserId()==0) {
                LiveAudioPageActivity activity = ((LiveAudioPageActivity.WheatActionHandler)adapter.listener).activity;
                if (activity.presenter != null)
                    activity.presenter.wheat(2, item.getRank());
            } else if (seat.getUserId() != MyApplication.instance.getUserDataBean().getUserId()){
                ((LiveAudioPageActivity.WheatActionHandler) adapter.listener).onSeatUserClick(item);
            }
        }
    }
}
