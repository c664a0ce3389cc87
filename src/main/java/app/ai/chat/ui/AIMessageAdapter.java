/*
 * Binds a list of AI chat messages to a RecyclerView, picking a text or gift row layout from each
 * message's type and showing rightImage for the user's own messages and leftImage for the AI's.
 * Callers append with addMessage and later replace a row in place with updateMessage; both redraw
 * the whole list. The shared selectedPosition field decides which single text row shows its
 * refresh icon. Row clicks are passed to ReAskClickListener and SendGiftClickListener, together
 * with this adapter, the message and its position.
 */
package app.ai.chat.ui;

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
import com.gartevia.show.bean.AIChatMessage;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;

public class AIMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Backing list in display order; the constructor creates it empty, and addMessage and
     * updateMessage recreate it if a caller has set it to null.
     */
    public List<AIChatMessage> messageList;
    public MessageListener listener;
    /**
     * Position of the one text row that shows its refresh icon, or -1 for none; addMessage clears
     * it and updateMessage sets it.
     */
    public int selectedPosition = -1;

    public interface MessageListener {

    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * View holder for item_ai_message, used for message types 0 and 2; it looks up the same
     * avatar, time and bubble ids as GiftMessageViewHolder, so the own/AI placement code mirrors
     * across both.
     */
    public class TextMessageViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public ImageView leftImage, rightImage;
        public LinearLayout contentLin;
        public LinearLayout contentLl;

        public TextView messageView;
        public ImageView refreshImage;


        public TextMessageViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            leftImage = view.findViewById(R.id.iv_left_img);
            rightImage = view.findViewById(R.id.iv_right_img);
            contentLin = view.findViewById(R.id.msg_content_lin);
            contentLl = view.findViewById(R.id.msg_content_ll);

            messageView = view.findViewById(R.id.tv_message);
            RelativeLayout progressLayout = view.findViewById(R.id.rl_progress);
            refreshImage = view.findViewById(R.id.iv_refresh);

        }
    }

    /**
     * View holder for item_ai_message_gift, used for every message type other than 0 and 2;
     * sendLayout and askLayout are toggled so only one shows per row.
     */
    public class GiftMessageViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public ImageView leftImage, rightImage;
        public LinearLayout contentLin;
        public LinearLayout contentLl;

        public TextView numberView;
        public TextView statusView;
        public ImageView giftImage;
        public TextView hintView;

        public RelativeLayout sendLayout;
        public RelativeLayout askLayout;

        public ImageView sendGiftImage;

        public GiftMessageViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            leftImage = view.findViewById(R.id.iv_left_img);
            rightImage = view.findViewById(R.id.iv_right_img);
            contentLin = view.findViewById(R.id.msg_content_lin);
            contentLl = view.findViewById(R.id.msg_content_ll);
            numberView = view.findViewById(R.id.tv_number);
            statusView = view.findViewById(R.id.tv_status);
            giftImage = view.findViewById(R.id.iv_giftImg);
            hintView = view.findViewById(R.id.tv_hint);

            sendLayout = view.findViewById(R.id.rl_send);
            askLayout = view.findViewById(R.id.rl_ask);

            sendGiftImage = view.findViewById(R.id.iv_send_gift);

        }
    }

    public AIMessageAdapter(Context context) {
        this.context = context;
        messageList = new ArrayList<>();
    }

    /**
     * Appends the message and returns its index, e.g. 3 when the list held three messages, which a
     * caller can later pass to updateMessage to replace that row.
     */
    public int addMessage(AIChatMessage message) {
        if (null == messageList) {
            messageList = new ArrayList<>();
        }
        messageList.add(message);
        // A user's text message clears the selection, so no row shows the refresh icon until
        // updateMessage stores a qualifying AI reply.
        if (message.getIsSelf() && message.getMessageType() == 0) {
            selectedPosition = -1;
        }
        // The whole list is redrawn, not just the new row, because clearing selectedPosition may
        // hide the icon on an older row.
        notifyDataSetChanged();
        return messageList.size() - 1;
    }

    /**
     * Replaces the message at an existing index; List.set throws IndexOutOfBoundsException for an
     * index outside 0 to size minus 1.
     */
    public void updateMessage(AIChatMessage message, int index) {
        if (null == messageList) {
            messageList = new ArrayList<>();
        }
        messageList.set(index, message);
        // Only an AI text reply that is not a load message takes the icon; e.g. storing one at
        // index 5 sets selectedPosition to 5, and the full redraw hides the icon on the row that
        // had it before.
        if (!message.getIsSelf() && message.getMessageType() == 0 && !message.getIsLoadMessage()) {
            selectedPosition = index;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == messageList) ? 0 : messageList.size();
    }

    /**
     * The message type is used directly as the view type, so onCreateViewHolder decides the
     * layout: 0 and 2 become text rows, any other value a gift row.
     */
    @Override
    public int getItemViewType(int position) {
        return messageList.get(position).getMessageType();
    }

    /**
     * Holders are recycled between own and AI messages, so each branch resets every view it
     * changes: avatar visibility, time, bubble style and where contentLin sits.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AIChatMessage msg = messageList.get(position);
        if (holder instanceof TextMessageViewHolder) {
            if (msg.getIsSelf()) {
                TextMessageViewHolder textHolder = (TextMessageViewHolder) holder;
                textHolder.timeView.setText(AppUtils.formatTime("yyyy-MM-dd : HH:mm:ss", msg.getMessageTime()));
                textHolder.leftImage.setVisibility(View.GONE);
                textHolder.rightImage.setVisibility(View.VISIBLE);
                // contentLin is detached before being added again because addView throws
                // IllegalStateException for a child that still has a parent; re-adding it at the
                // end puts the bubble after the other children.
                textHolder.contentLl.removeView(textHolder.contentLin);
                textHolder.contentLl.addView(textHolder.contentLin);
                ImageLoader.getInstance().loadAvatar(context, textHolder.rightImage, msg.getUserHeadImg());
                textHolder.messageView.setBackgroundResource(R.drawable.shape_ai_message_left);
                textHolder.messageView.setTextColor(AppUtils.getColor(R.color.white));
            } else {
                TextMessageViewHolder textHolder = (TextMessageViewHolder) holder;
                textHolder.timeView.setText(AppUtils.formatDateTime("yyyy-MM-dd : HH:mm:ss", msg.getMessageTime()));
                textHolder.messageView.setTextColor(AppUtils.getColor(R.color.black));
                textHolder.messageView.setBackgroundResource(R.drawable.shape_ai_message_right);
                textHolder.leftImage.setVisibility(View.VISIBLE);
                textHolder.rightImage.setVisibility(View.GONE);
                ImageLoader.getInstance().loadAvatar(context, textHolder.leftImage, msg.getAiHeadImg());
                textHolder.contentLl.removeView(textHolder.contentLin);
                // Index 0 puts the bubble before the other children, mirroring the own-message
                // layout.
                textHolder.contentLl.addView(textHolder.contentLin, 0);
            }
            // Text rows cover types 0 and 2, so only a type 0 row whose position equals
            // selectedPosition shows the refresh icon; the re-ask click listener is still attached
            // on every row.
            if (selectedPosition == position && msg.getMessageType() != 2) {
                ((TextMessageViewHolder) holder).refreshImage.setVisibility(View.VISIBLE);
            } else {
                ((TextMessageViewHolder) holder).refreshImage.setVisibility(View.GONE);
            }
            ((TextMessageViewHolder) holder).refreshImage.setOnClickListener(new ReAskClickListener(this, msg, position));
            ((TextMessageViewHolder) holder).messageView.setText(msg.getMessage());
            ((TextMessageViewHolder) holder).contentLl.setVisibility(View.VISIBLE);
        } else if (holder instanceof GiftMessageViewHolder) {
            // Own gifts show the send layout with the gift picture and the status Gifted, and hide
            // the ask layout and the hint.
            if (msg.getIsSelf()) {
                GiftMessageViewHolder giftHolder = (GiftMessageViewHolder) holder;
                giftHolder.timeView.setText(AppUtils.formatTime("yyyy-MM-dd : HH:mm:ss", msg.getMessageTime()));
                giftHolder.leftImage.setVisibility(View.GONE);
                giftHolder.rightImage.setVisibility(View.VISIBLE);
                giftHolder.contentLl.removeView(giftHolder.contentLin);
                giftHolder.contentLl.addView(giftHolder.contentLin);
                ImageLoader.getInstance().loadAvatar(context, giftHolder.rightImage, msg.getUserHeadImg());
                giftHolder.statusView.setText("Gifted");
                giftHolder.hintView.setVisibility(View.GONE);
                giftHolder.sendLayout.setVisibility(View.VISIBLE);
                giftHolder.askLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(context, giftHolder.sendGiftImage, msg.getGiftImageUrl());
            } else {
                GiftMessageViewHolder giftHolder = (GiftMessageViewHolder) holder;
                giftHolder.sendLayout.setVisibility(View.GONE);
                giftHolder.askLayout.setVisibility(View.VISIBLE);
                giftHolder.timeView.setText(AppUtils.formatDateTime("yyyy-MM-dd : HH:mm:ss", msg.getMessageTime()));
                giftHolder.leftImage.setVisibility(View.VISIBLE);
                giftHolder.rightImage.setVisibility(View.GONE);
                ImageLoader.getInstance().loadAvatar(context, giftHolder.leftImage, msg.getAiHeadImg());
                giftHolder.contentLl.removeView(giftHolder.contentLin);
                giftHolder.contentLl.addView(giftHolder.contentLin, 0);
                giftHolder.hintView.setVisibility(View.VISIBLE);
                // For AI gifts the status reads Received when isSend is true, otherwise a waiting
                // notice.
                if (msg.isSend()) {
                    giftHolder.statusView.setText("Received");
                } else {
                    giftHolder.statusView.setText("Waiting for the other to give");
                }
            }
            // Both branches then load the gift image, show the count as X followed by the number,
            // e.g. X3, and route bubble clicks with the message and position to
            // SendGiftClickListener.
            ImageLoader.getInstance().loadImage(context, ((GiftMessageViewHolder) holder).giftImage, msg.getGiftImageUrl());
            ((GiftMessageViewHolder) holder).numberView.setText(StringUtils.builder("X").append(msg.getGiftNumber()).toString());
            ((GiftMessageViewHolder) holder).contentLl.setVisibility(View.VISIBLE);
            ((GiftMessageViewHolder) holder).contentLin.setOnClickListener(new SendGiftClickListener(this, msg, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view;
        // types 0 and 2 are text messageList, everything else is a gift message
        if (viewType == 0 || viewType == 2) {
            view = inflater.inflate(R.layout.item_ai_message, parent, false);
            return new TextMessageViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_ai_message_gift, parent, false);
            return new GiftMessageViewHolder(view);
        }
    }


}
