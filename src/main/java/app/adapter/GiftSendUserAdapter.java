/*
 * Lists possible gift recipients as avatars and highlights the one at index selected. The
 * constructor reports the first user to the listener right away, so a recipient is chosen before
 * any tap. Later taps go through GiftUserClickListener, which moves selected, rebinds the list and
 * reports the new user id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.gift.GiftsLayout;

import app.util.ImageLoader;

import java.util.List;

public class GiftSendUserAdapter extends RecyclerView.Adapter {
    /**
     * Set in createViewHolder from the parent view and used when binding to load avatars.
     */
    public Context context;
    public GiftUserSelectListener listener;
    public int selected = 0;
    public List<VideoLiveInfoBean.MultiplayerList> users;

    public interface GiftUserSelectListener {
        void onUserSelected(int userId);
    }

    public class GiftUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;

        public GiftUserViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.iv_headImg);
        }
    }

    public GiftSendUserAdapter(List<VideoLiveInfoBean.MultiplayerList> list, GiftUserSelectListener giftUserSelectListener) {
        this.users = list;
        this.listener = giftUserSelectListener;
        // A null or empty list, or a null listener, skips the initial report and leaves no
        // recipient chosen until a tap.
        if (list != null && list.size() > 0 && giftUserSelectListener != null) {
            giftUserSelectListener.onUserSelected(list.get(0).getUserId());
        }
    }

    public GiftUserViewHolder createViewHolder(ViewGroup viewGroup) {
        this.context = viewGroup.getContext();
        return new GiftUserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_gift_send_user, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // users must be non-null here, since size is called on it directly.
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GiftUserViewHolder giftUserViewHolder = (GiftUserViewHolder) holder;
        if (this.selected == i) {
            giftUserViewHolder.itemView.setBackgroundResource(R.drawable.bg_gift_send_head);
        } else {
            // Clearing the background removes a highlight that a recycled item view may still
            // carry from another position.
            giftUserViewHolder.itemView.setBackground(null);
        }
        ImageLoader.getInstance().loadAvatar(this.context, giftUserViewHolder.avatar, this.users.get(i).getHeadImg());
        // A fresh listener is made on each bind so it captures the current position i.
        giftUserViewHolder.itemView.setOnClickListener(new GiftUserClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    public void setOnSelectListener(GiftUserSelectListener giftUserSelectListener) {
        this.listener = giftUserSelectListener;
    }
}
