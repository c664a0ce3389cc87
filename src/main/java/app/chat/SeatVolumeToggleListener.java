/*
 * Click handler that toggles whether one mic seat's audio is heard locally. It flips the seat's
 * volume flag and sets the playback volume of each Zego stream owned by the seat's user. It then
 * stores the flag on the item and on the activity's seat list and refreshes the seat adapter.
 * Nothing happens when the adapter has no listener.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.zego.ZegoManager;

import im.zego.zegoexpress.entity.ZegoStream;

import java.util.List;

public final class SeatVolumeToggleListener implements View.OnClickListener {

    public final MicSeatAdapter adapter;
    public final VideoLiveInfoBean.MultiplayerList item;
    public final int position;

    public SeatVolumeToggleListener(MicSeatAdapter adapter
            , VideoLiveInfoBean.MultiplayerList item
            , int position) {

        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        VideoLiveInfoBean.MultiplayerList item = this.item;
        int position = this.position;

        if (adapter.listener != null) {
            // The listener is cast to WheatActionHandler to reach the activity, so any other
            // SeatClickListener type would throw ClassCastException.
            MicSeatAdapter.SeatClickListener listener = adapter.listener;

            // A flag of 1 becomes 0 and streams go back to 100; 0 or any other value becomes 1 and
            // streams drop to 0.
            int volume = item.getVolume() == 1 ? 0 : 1;
            //mute (volume flag 1) or restore playback of this seat user's streams
            ZegoManager zegoManager = ZegoManager.getInstance();
            int userId = item.getUserId();
            List<ZegoStream> streamList = zegoManager.streams;
            if (streamList != null && !streamList.isEmpty()) {
                for (ZegoStream stream : zegoManager.streams) {
                    // Zego user ids are strings, so the numeric seat user id is compared as its
                    // decimal string; a user with several streams has each one changed.
                    if (stream.user.userID.equals(String.valueOf(userId))) {
                        zegoManager.zegoEngine.setPlayVolume(stream.streamID, volume == 1 ? 0 : 100);
                    }
                }
            }
            item.setVolume(volume);
            // The item is written back at the adapter position in the activity's list; an empty
            // list skips the write.
            if (((LiveAudioPageActivity.WheatActionHandler)listener).activity.multiplayerList!=null && ((LiveAudioPageActivity.WheatActionHandler)listener).activity.multiplayerList.size()>0) {
                ((LiveAudioPageActivity.WheatActionHandler)listener).activity.multiplayerList.set(position, item);
            }
            // notifyDataSetChanged rebinds every seat so the toggled seat shows its new flag.
            if (((LiveAudioPageActivity.WheatActionHandler)listener).activity.wheatAdapter!=null)
                ((LiveAudioPageActivity.WheatActionHandler)listener).activity.wheatAdapter.notifyDataSetChanged();
        }
    }

}
