/*
 * Feeds a RecyclerView with live-room messages from the public messages list, choosing one of five
 * row layouts from each item's live message type. getItemViewType reads that type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the same
 * item, so all three must agree on the numbers 0 to 4. Chat rows (type 0) carry most of the logic:
 * system tips, the level badge, and the anchor and manager icons. The other rows only load images
 * and, for lucky gifts, some text. Row clicks go to an optional OnItemClickListener set through
 * setOnItemClickListener.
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
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and until then clicks are silently
     * dropped.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Read directly by getItemCount and by binding. Callers who replace or change it must notify
     * the adapter themselves, because no method here does so.
     */
    public List<ImLvbItem> messages = new ArrayList<>();

    public Context context;
    /**
     * Compared with each chat message's sender id to decide whether the anchor icon is shown.
     */
    public int currentUserId;

    public LiveMessageAdapter(Context context, int currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // This is the same value onCreateViewHolder received for this holder, so the casts below
        // match the holder class built there.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // Custom type 2 is a system tip: only the tip text is shown
                if (messages.get(position).getGroup_custom_type() == 2) {
                    ChatViewHolder chatViewHolder = (ChatViewHolder) viewHolder;
                    chatViewHolder.messageLayout.setVisibility(View.GONE);
                    chatViewHolder.tipText.setText(messages.get(position).getSystem_text_en());
                } else {
                    ChatViewHolder chatViewHolder = (ChatViewHolder) viewHolder;
                    // Holders are recycled, so a normal chat row clears the tip text and shows
                    // again the message layout that an earlier tip binding may have hidden.
                    chatViewHolder.tipText.setText("");
                    chatViewHolder.messageLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadAvatar(context, ((ChatViewHolder) viewHolder).headView, messages.get(position).getGroup_custom_headimg());
                    chatViewHolder.nickText.setText(messages.get(position).getGroup_custom_usernick());
                    chatViewHolder.messageText.setText(messages.get(position).getMsgContent());
                    // The text is set even for level 0 but is then hidden just below; for example,
                    // level 7 shows "LV.7" together with its icon.
                    chatViewHolder.levelText.setText("LV." + messages.get(position).getGroup_custom_user_gold_level());

                    if (messages.get(position).getGroup_custom_user_gold_level() == 0) {
                        chatViewHolder.levelText.setVisibility(View.GONE);
                        chatViewHolder.levelIcon.setVisibility(View.GONE);
                    } else {
                        chatViewHolder.levelText.setVisibility(View.VISIBLE);
                        chatViewHolder.levelIcon.setVisibility(View.VISIBLE);
                        // The avatar image URL template uses "#" as the level placeholder
                        String url = MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg().replace("#", String.valueOf(messages.get(position).getGroup_custom_user_gold_level()));
                        // Every "#" in the template is replaced, so a template with one "#" and
                        // level 12 becomes the same string with "12" in that spot.
                        ImageLoader.getInstance().loadImage(context, chatViewHolder.levelIcon, url);
                    }

                    // The anchor icon appears only when the sender id equals the currentUserId
                    // given to the constructor. Each branch sets visibility explicitly so a
                    // recycled row does not keep a stale icon.
                    if (messages.get(position).getGroup_custom_userid() == currentUserId) {
                        chatViewHolder.anchorIcon.setVisibility(View.VISIBLE);
                    } else {
                        chatViewHolder.anchorIcon.setVisibility(View.GONE);
                    }

                    // Only the value 1 marks a room manager; any other value hides the icon.
                    if (messages.get(position).getIs_liveroom_manager() == 1) {
                        chatViewHolder.managerIcon.setVisibility(View.VISIBLE);
                    } else {
                        chatViewHolder.managerIcon.setVisibility(View.GONE);
                    }
                }
                break;
            // Follow and call rows bind only the sender avatar; the rest of their content comes
            // from the layout itself.
            case 1:
                ImageLoader.getInstance().loadAvatar(context, ((FollowViewHolder) viewHolder).avatarView,
                        messages.get(position).getGroup_custom_headimg());
                break;
            case 2:
                ImageLoader.getInstance().loadAvatar(context, ((CallViewHolder) viewHolder).avatarView,
                        messages.get(position).getGroup_custom_headimg());
                break;
            case 3:
                ImageLoader.getInstance().loadAvatar(context, ((GiftViewHolder) viewHolder).headView,
                        messages.get(position).getGroup_custom_headimg());
                ImageLoader.getInstance().loadImage(context, ((GiftViewHolder) viewHolder).giftView,
                        messages.get(position).getGift_custom_image());
                break;
            // Lucky gift rows read the avatar from group_custom_userImg instead of the headimg
            // field the other rows use. They show the gold amount followed by " by giving".
            case 4:
                ImageLoader.getInstance().loadAvatar(context, ((LuckyGiftViewHolder) viewHolder).avatarView,
                        messages.get(position).getGroup_custom_userImg());
                ImageLoader.getInstance().loadImage(context, ((LuckyGiftViewHolder) viewHolder).giftView,
                        messages.get(position).getGift_custom_image());
                ((LuckyGiftViewHolder) viewHolder).nickText.setText(messages.get(position).getGroup_custom_usernick());
                ((LuckyGiftViewHolder) viewHolder).luckyGoldText.setText(messages.get(position).getGroup_luck_gold() + " by giving");
                break;
            // Types above 4 get a LuckyGiftViewHolder from onCreateViewHolder but are left unbound
            // here.
            default:
                break;
        }

        // The listener is replaced on every bind, so a recycled row forwards the item it was most
        // recently bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // System tips (custom type 2) never reach the listener, which matches the tip-only
                // display above.
                if (messages.get(position).getGroup_custom_type() == 2) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(messages.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The chained ternary maps 0 to chat, 1 to follow, 2 to call and 3 to gift, and every
        // other value falls through to the lucky gift layout. Views are inflated with attachToRoot
        // false because RecyclerView attaches them itself.
        return type == 0 ? new ChatViewHolder(inflater
                .inflate(R.layout.item_live_cha_list, viewGroup, false)) : type == 1 ? new FollowViewHolder(inflater.inflate(R.layout.item_live_message_follow, viewGroup, false))
                : type == 2 ? new CallViewHolder(inflater.inflate(R.layout.item_live_message_call, viewGroup, false))
                : type == 3 ? new GiftViewHolder(inflater.inflate(R.layout.item_live_message_send_gift, viewGroup, false))
                : new LuckyGiftViewHolder(inflater.inflate(R.layout.item_live_message_lucky_gift, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own live message type is used directly as the view type, so it must stay
        // within the values handled by onCreateViewHolder and onBindViewHolder.
        return messages.get(position).getLiveMessageType();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the whole clicked ImLvbItem; tip items are filtered out before this is called.
     */
    public interface OnItemClickListener {
        void onItemClick(ImLvbItem item);
    }

    /**
     * Holder for type 4 and for any unrecognized type. It looks up its four views once at creation
     * so that binding does not repeat the findViewById calls.
     */
    public class LuckyGiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView, giftView;
        public TextView luckyGoldText, nickText;

        public LuckyGiftViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_headImg);
            giftView = itemView.findViewById(R.id.iv_giftImg);
            luckyGoldText = itemView.findViewById(R.id.tv_lucky_gold);
            nickText = itemView.findViewById(R.id.tv_nick);
        }
    }

    /**
     * Follow and call holders look up the same iv_headImg id, each in its own inflated layout.
     */
    public class FollowViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;

        public FollowViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_headImg);
        }
    }

    public class CallViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;

        public CallViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_headImg);
        }
    }

    /**
     * The gift image here uses the id iv_gift, whereas the lucky gift layout uses iv_giftImg.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView headView;
        public ImageView giftView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.iv_headImg);
            giftView = itemView.findViewById(R.id.iv_gift);
        }
    }

    /**
     * messageLayout is toggled as a whole between tip rows and normal rows, while tipText is set
     * in both cases. The level, anchor and manager icons are switched individually on each bind.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView nickText;
        public TextView tipText;
        public ImageView headView;
        public ImageView levelIcon;
        public RelativeLayout messageLayout;
        public TextView levelText;
        public ImageView anchorIcon;
        public ImageView managerIcon;

        public ChatViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_msg);
            nickText = itemView.findViewById(R.id.tv_nick);
            tipText = itemView.findViewById(R.id.tv_tip);
            headView = itemView.findViewById(R.id.iv_head);
            levelIcon = itemView.findViewById(R.id.iv_level);
            messageLayout = itemView.findViewById(R.id.rl_msg);
            levelText = itemView.findViewById(R.id.tv_level);
            anchorIcon = itemView.findViewById(R.id.iv_anchor);
            managerIcon = itemView.findViewById(R.id.iv_manager);
        }
    }
}
