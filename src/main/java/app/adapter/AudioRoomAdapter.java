/*
 * Feeds a RecyclerView of audio room pages. Each page shows the room's cover, avatar and title,
 * and its buttons are wired to click listeners built around this adapter. setCurCurrrentLiveIndex
 * marks the room in view, and setShowAnchor toggles hideSelected so that this room's cover is
 * hidden; a payload rebind then changes only the cover. setData grows the room list, initListData
 * resets it and removeItem shrinks it, and each of them is followed by a full refresh.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AudioListBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class AudioRoomAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate pages and to load their images.
     */
    public Context context;
    /**
     * Works with selectedIndex to set cover visibility: the cover is hidden only at the selected
     * position, and only while this is true.
     */
    public boolean hideSelected = false;
    /**
     * True for the room's anchor. It picks the microphone icon for the mute button and hides the
     * video-call button.
     */
    public boolean isHost;
    /**
     * Empty marker type. The shown click listeners cast it to LiveAudioListener to reach the
     * activity, and while it is null their taps do nothing.
     */
    public AudioRoomListener listener;
    public int selectedIndex;
    /**
     * Starts empty and setData appends to it, so getItemCount is 0 until data arrives.
     */
    public List<AudioListBean> audioItems = new ArrayList();

    public interface AudioRoomListener {
    }

    /**
     * Holds the views of one room page, looked up once each time the page layout is inflated.
     */
    public class AudioRoomHolder extends RecyclerView.ViewHolder {
        public ImageView close;
        public ImageView cover;
        public ImageView follow;
        public ImageView gift;
        public LinearLayout giftParent;
        public ImageView head;
        public View itemView;
        public ImageView liveVideo;
        public RelativeLayout messageLayout;
        public ImageView mute;
        public TextView nick;
        public TextView sendGift;

        public AudioRoomHolder(View view) {
            super(view);
            this.itemView = view;
            this.nick = (TextView) view.findViewById(R.id.tv_nick);
            this.gift = (ImageView) view.findViewById(R.id.iv_gift);
            this.close = (ImageView) view.findViewById(R.id.iv_close);
            this.cover = (ImageView) view.findViewById(R.id.iv_cover);
            ImageView share = (ImageView) view.findViewById(R.id.iv_share);
            this.mute = (ImageView) view.findViewById(R.id.iv_mute);
            this.head = (ImageView) view.findViewById(R.id.iv_head);
            this.follow = (ImageView) view.findViewById(R.id.iv_follow);
            this.liveVideo = (ImageView) view.findViewById(R.id.live_video);
            this.messageLayout = (RelativeLayout) view.findViewById(R.id.rl_message);
            this.sendGift = (TextView) view.findViewById(R.id.tv_sendGift);
            this.giftParent = (LinearLayout) view.findViewById(R.id.ll_gift_parent);
        }
    }

    public AudioRoomAdapter(Context context, boolean isHost) {
        this.isHost = isHost;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (this.audioItems == null) {
            return 0;
        }
        return this.audioItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AudioRoomHolder audioRoomHolder = (AudioRoomHolder) holder;
        AudioListBean audioListBean = this.audioItems.get(i);
        // The same image URL feeds both the full-page cover and the small avatar.
        ImageLoader.getInstance().loadCover(this.context, audioRoomHolder.cover, audioListBean.getImg());
        ImageLoader.getInstance().loadImage(this.context, audioRoomHolder.head, audioListBean.getImg());
        audioRoomHolder.nick.setText(audioListBean.getTitle());
        // The anchor starts with the microphone icon and a listener with the speaker icon;
        // AudioMuteClickListener swaps them on each tap.
        audioRoomHolder.mute.setImageResource(this.isHost ? R.drawable.close_mute : R.drawable.open_audio);
        if (this.isHost) {
            audioRoomHolder.liveVideo.setVisibility(View.GONE);
        } else {
            audioRoomHolder.liveVideo.setVisibility(View.VISIBLE);
        }
        // Example: with selectedIndex 3 and hideSelected true, only position 3 hides its cover.
        // Any other position, or any position while hideSelected is false, shows it.
        if (this.selectedIndex != i || !this.hideSelected) {
            audioRoomHolder.cover.setVisibility(View.VISIBLE);
        } else {
            audioRoomHolder.cover.setVisibility(View.GONE);
        }
        // New listeners are made on every bind and each keeps only the adapter, so each one reads
        // the adapter's listener at click time, not at bind time.
        audioRoomHolder.close.setOnClickListener(new AudioCloseClickListener(this));
        audioRoomHolder.mute.setOnClickListener(new AudioMuteClickListener(this));
        audioRoomHolder.messageLayout.setOnClickListener(new AudioMessageClickListener(this));
        audioRoomHolder.follow.setOnClickListener(new FollowClickListener(this));
        audioRoomHolder.sendGift.setOnClickListener(new GiftClickListener(this));
        audioRoomHolder.gift.setOnClickListener(new SendGiftClickListener(this, audioRoomHolder));
        audioRoomHolder.liveVideo.setOnClickListener(new AudioCallClickListener(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List payloads) {
        // Empty payloads mean a full bind. Any payload, such as the "showAnchor" one sent by
        // setShowAnchor, only re-evaluates the cover and leaves the rest of the page untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, i);
            return;
        }
        AudioRoomHolder audioRoomHolder = (AudioRoomHolder) holder;
        if (this.selectedIndex != i || !this.hideSelected) {
            audioRoomHolder.cover.setVisibility(View.VISIBLE);
        } else {
            audioRoomHolder.cover.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent);
    }

    /**
     * Inflates the room page without attaching it to the parent, which RecyclerView does itself.
     */
    public AudioRoomHolder createHolder(ViewGroup viewGroup) {
        return new AudioRoomHolder(LayoutInflater.from(this.context).inflate(R.layout.item_live_voice_page, viewGroup, false));
    }

    /**
     * Only stores the index; nothing is redrawn until setShowAnchor or another notify call.
     */
    public void setCurCurrrentLiveIndex(int index) {
        this.selectedIndex = index;
    }

    // Hides the cover of the selected room once its anchor is shown (room loaded), shows it again on leaving;
    // with a payload the page is rebound in place, keeping the seats and chat the activity set on it.
    public void setShowAnchor(boolean show) {
        this.hideSelected = show;
        notifyItemChanged(this.selectedIndex, "showAnchor");
    }

    /**
     * Swaps in a new empty list and redraws, which leaves no pages.
     */
    public void initListData() {
        this.audioItems = new ArrayList();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces: two calls with two rooms each give four pages. A null list
     * only triggers a refresh.
     */
    public void setData(List<AudioListBean> list) {
        if (list != null) {
            this.audioItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Position must lie in 0 to size minus 1; the whole list is then redrawn.
     */
    public void removeItem(int position) {
        this.audioItems.remove(position);
        notifyDataSetChanged();
    }

    public void setListener(AudioRoomListener audioRoomListener) {
        this.listener = audioRoomListener;
    }
}
