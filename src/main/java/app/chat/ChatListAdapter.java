/*
 * RecyclerView adapter that shows the chat items in its public items list, all with one row
 * layout. Each bind shows one of two things. A system tip (custom type 2) shows its text and hides
 * the message block. Any other item shows the avatar, nickname and text and clears the tip. Each
 * bind also sets a fresh ChatItemClickListener, which forwards taps to the registered
 * ItemClickCallback. Callers change items directly and must notify the adapter themselves.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.ImLvbItem;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息Adapter
 */
public class ChatListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Receives taps on non-tip rows; while it is null those taps do nothing.
     */
    public ItemClickCallback itemClickListener;

    /**
     * Backing list, read by position both when binding and inside click listeners; callers change
     * it directly.
     */
    public List<ImLvbItem> items = new ArrayList<>();


    public ChatListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder layout.
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerView.ViewHolder viewHolder = holder;
        notifyListItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ChatViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_cha_list, parent, false);
        ChatViewHolder viewHolder = new ChatListAdapter.ChatViewHolder(view);
        return viewHolder;
    }

    private void notifyListItem(RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder holder = (ChatViewHolder) viewHolder;

                // Recycled holders keep the previous row's state, so each branch resets what the
                // other sets. Normal rows clear the tip text and make the message block visible
                // again.
                if (items.get(position).getGroup_custom_type() == 2) {
                    // 系统提示消息只显示提示文本
                    holder.msgLayout.setVisibility(View.GONE);
                    holder.tipText.setText(items.get(position).getSystem_text_en());
                } else {
                    holder.tipText.setText("");
                    holder.msgLayout.setVisibility(View.VISIBLE);

                    ImageLoader.getInstance().loadHeadImage(context, holder.headImage
                            , items.get(position).getGroup_custom_headimg());

                    holder.nickText.setText(items.get(position).getGroup_custom_usernick());
                    holder.chatText.setText(items.get(position).getMsgContent());
                }
                // A new listener is made on each bind so a tap uses the position bound last.
                holder.itemView.setOnClickListener(new ChatItemClickListener(this, position));
    }

    /**
     * Holds the row's views, looked up once per inflated layout.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView chatText, nickText, tipText;
        public ImageView headImage;
        public RelativeLayout msgLayout;

        public ChatViewHolder(View itemView) {
            super(itemView);

            chatText = (TextView) itemView.findViewById(R.id.tv_msg);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            tipText = (TextView) itemView.findViewById(R.id.tv_tip);
            headImage = (ImageView) itemView.findViewById(R.id.iv_head);
            msgLayout = (RelativeLayout) itemView.findViewById(R.id.rl_msg);
        }
    }


    public void setOnItemClickListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    /**
     * Callback for taps on a chat row; it receives the item at the tapped position.
     */
    public interface ItemClickCallback {
        void onItemClick(ImLvbItem entity);
    }

}
