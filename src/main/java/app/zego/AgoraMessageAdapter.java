/*
 * RecyclerView adapter that shows the five most recent chat lines of a call, each drawn with the
 * local user's name and avatar or with the peer's. Two parallel lists hold the text and a self
 * flag at the same index, and addMessage keeps them in step while trimming the oldest entry.
 */
package app.zego;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import java.util.ArrayList;

import app.util.ImageLoader;

public class AgoraMessageAdapter extends RecyclerView.Adapter {
    public Context context;

    public AgoraMessageAdapter(Context context, String avatar, String name) {
        this.context = context;
        this.messages = new ArrayList<>();
        this.selfFlags = new ArrayList<>();
        this.peerAvatar = avatar;
        this.peerName = name;
    }


    /**
     * messages and selfFlags are changed together in addMessage, which keeps them equal in size
     * with matching indexes.
     */
    public ArrayList<String> messages;
    public ArrayList<Boolean> selfFlags;
    public String peerAvatar;
    public String peerName;

    public void addMessage(String msg, Boolean isUserInfo) {
        // Holds at most five entries: with five present, the oldest pair is dropped before the new
        // one is added, so a sixth message evicts the first.
        if (messages.size() == 5) {
            messages.remove(0);
            selfFlags.remove(0);
        }

        messages.add(msg);
        selfFlags.add(isUserInfo);

        // Redraws the whole list, since both a removal and an insertion may have happened.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder mHolder = (MessageViewHolder) holder;
        // The flag is unboxed by the if test below, so it must not be null.
        Boolean isSelf = selfFlags.get(position);
        String content = messages.get(position);

        // Own lines read the nick and head image from the current user data at bind time, not when
        // the message was added.
        if (isSelf) {
            mHolder.nameView.setText(MyApplication.instance.getUserDataBean().getNick());
            ImageLoader.getInstance().load(context, mHolder.avatarView, MyApplication.instance.getUserDataBean().getHeadImg());
        } else {

            mHolder.nameView.setText(peerName);
            ImageLoader.getInstance().load(context, mHolder.avatarView, peerAvatar);
        }

        mHolder.messageView.setText(content);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_agora_message, parent, false);

        return new MessageViewHolder(view);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nameView;
        public TextView messageView;

        public MessageViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.iv_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            messageView = (TextView) itemView.findViewById(R.id.tv_message);
        }
    }
}
