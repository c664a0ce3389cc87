/*
 * Drives a fixed grid of eight mic seats in a RecyclerView. The seats list holds the seat records,
 * and updateSeat applies seat-taken or seat-freed events from chat items by matching rank.
 * onBindViewHolder draws each seat's avatar, name and two mute icons from the seat status, the
 * viewer's own user id and whether the viewer is host. Taps on each part of a seat go to separate
 * listener objects built from this adapter and that seat's record.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.VideoLiveInfoBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.common.helper.util.StringUtils;

public class MicSeatAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    public Context context;
    public SeatClickListener listener;
    /**
     * A host sees every occupant's name and sees the manager mute icon on any seat whose user id
     * is non-zero.
     */
    public boolean isHost;
    /**
     * Once this list is non-empty it needs at least eight entries, because getItemCount is fixed
     * at eight and binding reads it by position.
     */
    public List<VideoLiveInfoBean.MultiplayerList> seats = new ArrayList<>();

    public class SeatViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView muteOtherView;
        public TextView nameView;
        public ImageView managerMuteView;

        public SeatViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv);
            this.avatar = (ImageView) itemView.findViewById(R.id.iv_head);
            this.muteOtherView = (ImageView) itemView.findViewById(R.id.iv_mutesOther);
            this.managerMuteView = (ImageView) itemView.findViewById(R.id.iv_managerMute);
        }
    }

    public interface SeatClickListener {
        void onSeatUserClick(VideoLiveInfoBean.MultiplayerList item);

        void onSeatClick(VideoLiveInfoBean.MultiplayerList item);
    }

    public void setSeatClickListener(SeatClickListener listener) {
        this.listener = listener;
    }

    public MicSeatAdapter(boolean isHost) {
        this.isHost = isHost;
    }

    /**
     * Type 1 fills the seat whose rank matches the item, using the item's anchor head image,
     * nickname and id, and sets status 2. Any other type frees that seat with status 0 and user id
     * 0. Both paths reset forbid, mute and volume to 0. Only the first seat with a matching rank
     * changes, and no match changes nothing.
     */
    public void updateSeat(ImLvbItem item, int type) {
        if (type == 1) {
            for (int i = 0; i < this.seats.size(); i++) {
                if (this.seats.get(i).getRank() == item.getRank()) {
                    VideoLiveInfoBean.MultiplayerList seat = this.seats.get(i);
                    seat.setStatus(2);
                    seat.setHeadImg(item.getGroup_custom_anchorheadimg());
                    seat.setNick(item.getGroup_custom_anchornick());
                    seat.setUserId(item.getGroup_custom_anchorid());
                    seat.setIsforbid(0);
                    seat.setIsMute(0);
                    seat.setVolume(0);
                    // set stores the same object back. notifyDataSetChanged then rebinds all eight
                    // seats, not only this one.
                    this.seats.set(i, seat);
                    notifyDataSetChanged();
                    return;
                }
            }
            return;
        }
        for (int i = 0; i < this.seats.size(); i++) {
            if (this.seats.get(i).getRank() == item.getRank()) {
                VideoLiveInfoBean.MultiplayerList seat = this.seats.get(i);
                seat.setStatus(0);
                // A freed seat keeps its old head image and nickname, and only status 0 and user
                // id 0 mark it as empty.
                seat.setUserId(0);
                seat.setIsforbid(0);
                seat.setIsMute(0);
                seat.setVolume(0);
                this.seats.set(i, seat);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeatViewHolder vh = (SeatViewHolder) holder;
        // An empty list binds nothing, so blank seats show until data arrives. A list shorter than
        // eight but not empty would throw IndexOutOfBoundsException at the higher positions.
        if (this.seats.size() != 0) {
            // Status 2 is the occupied state written by updateSeat type 1. Every other status is
            // drawn as an empty seat.
            if (this.seats.get(position).getStatus() == 2) {
                ImageLoader.getInstance().loadImage(this.context, vh.avatar, this.seats.get(position).getHeadImg());
                // The other-mute icon is hidden for an empty seat id and for the viewer's own
                // seat. For example, seat user 42 seen by user 42 shows no icon.
                if (this.seats.get(position).getUserId() == 0 || this.seats.get(position).getUserId() == MyApplication.instance.getUserDataBean().getUserId()) {
                    vh.muteOtherView.setVisibility(View.GONE);
                } else {
                    vh.muteOtherView.setVisibility(View.VISIBLE);
                    // Volume 0 shows no_mute, and any other volume shows yes_mute.
                    if (this.seats.get(position).getVolume() == 0) {
                        vh.muteOtherView.setImageResource(R.drawable.no_mute);
                    } else {
                        vh.muteOtherView.setImageResource(R.drawable.yes_mute);
                    }
                }
                // On an occupied seat, the host sees every name and other viewers see only their
                // own.
                if (this.isHost) {
                    vh.nameView.setVisibility(View.VISIBLE);
                } else if (this.seats.get(position).getUserId() == MyApplication.instance.getUserDataBean().getUserId()) {
                    vh.nameView.setVisibility(View.VISIBLE);
                } else {
                    vh.nameView.setVisibility(View.GONE);
                }
                // The shared check after this branch decides this icon's visibility again, so only
                // the image chosen next takes effect.
                vh.managerMuteView.setVisibility(View.VISIBLE);
                // Either the forbid flag or the mute flag equal to 1 shows the closed icon.
                if (this.seats.get(position).getIsforbid() == 1 || this.seats.get(position).getIsMute() == 1) {
                    vh.managerMuteView.setImageResource(R.drawable.close_audio_mute);
                } else {
                    vh.managerMuteView.setImageResource(R.drawable.open_audio_mute);
                }
            } else {
                // An empty seat shows the placeholder avatar. The manager icon's visibility comes
                // only from the check below.
                vh.nameView.setVisibility(View.GONE);
                vh.muteOtherView.setVisibility(View.GONE);
                vh.avatar.setImageResource(R.drawable.live_on_wheat);
            }
            // The manager icon shows for the viewer's own seat, and for a host on any seat with a
            // non-zero user id. For example, a host viewing seat user 7 sees it, while a non-host
            // viewing seat user 7 does not.
            if (this.seats.get(position).getUserId() != MyApplication.instance.getUserDataBean().getUserId() && (this.seats.get(position).getUserId() == 0 || !this.isHost)) {
                vh.managerMuteView.setVisibility(View.GONE);
            } else {
                vh.managerMuteView.setVisibility(View.VISIBLE);
            }
            VideoLiveInfoBean.MultiplayerList data = this.seats.get(position);
            // New listeners are made on every bind so they carry this bind's seat record and
            // position.
            vh.muteOtherView.setOnClickListener(new SeatVolumeToggleListener(this, data, position));
            vh.managerMuteView.setOnClickListener(new WheatMemberClickListener(this, data));
            vh.nameView.setOnClickListener(new WheatItemClickListener(this, data));
            vh.avatar.setOnClickListener(new AudioSeatClickListener(this, data, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = StringUtils.inflate(parent, R.layout.item_on_wheat, parent, false);
        return new SeatViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always eight, whatever the list size, which is why binding relies on the list having
        // eight entries.
        return 8;
    }
}
