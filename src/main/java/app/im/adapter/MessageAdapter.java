/*
 * Backs a chat message list in a RecyclerView, with a header row fixed at adapter position 0 and
 * each entry of messages shown one position later. Callers append single messages, prepend
 * filtered history batches or replace a message by id. The list is changed at once, and the
 * RecyclerView notification is posted 100 ms later on the main handler. View types come from each
 * message's type and pick the content holder, while the header has its own type and holder whose
 * visibility follows headerVisible.
 */
package app.im.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.im.view.MessageLayout;

import app.im.ImMessageUtils;
import app.util.MainHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set when the adapter is attached to a RecyclerView. postNotify actions 0 and 3 scroll
     * through it, so the adapter must be attached before they run.
     */
    public MessageLayout messageLayout;
    /**
     * Handed to every holder on each bind.
     */
    public MessageLayout.OnItemClickListener itemClickListener;
    /**
     * Backing list: the entry at index i appears at adapter position i + 1.
     */
    public List<MessageInfo> messages = new ArrayList<>();
    /**
     * Starts true and is set false by every posted notification run, before any notify call. The
     * header holder copies it when bound.
     */
    public boolean headerVisible = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            // Position 0 only: the header row, inflated from its own layout.
            case -99:
                view = inflater.inflate(R.layout.message_adapter_content_header, parent, false);
                holder = new HiddenMessageHolder(view);
                break;
            // Message rows share one outer item layout, and the content holder is chosen by
            // message type.
            default:
                view = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
                holder = createContentViewHolder(view, viewType);
                // Content holders get a reference to this adapter. This is skipped when no holder
                // matched the type.
                if (holder != null) {
                    ((BaseViewHolder) holder).helper = this;
                }
                break;
        }
        return holder;
    }

    /**
     * 创建自定义消息内容ViewHolder
     */
    protected RecyclerView.ViewHolder createContentViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Maps message types 0, 32, 96, 112 and 150 to their holders. Any other type yields null.
        switch (viewType) {
            case 0:
                holder = new TextMessageViewHolder(view);
                break;
            case 32:
                holder = new ImageMessageHolder(view);
                break;
            case 96:
                holder = new GiftMessageHolder(view);
                break;
            case 112:
                holder = new AskForGiftHolder(view);
                break;
            case 150:
                holder = new GuardMessageHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Null for the header position.
        MessageInfo msg = getMessageAt(position);
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        // Set on every bind so a recycled holder always carries the current listener.
        baseHolder.setOnItemClickListener(itemClickListener);
        // Only the header gets the visibility flag, read at bind time.
        if (getItemViewType(position) == -99) {
            ((HiddenMessageHolder) holder).visible = headerVisible;
        }
        baseHolder.bind(msg, position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still has a count of 1.
        return messages.size() + 1;
    }

    /**
     * 添加到消息列表末尾
     *
     * @return true:添加成功
     */
    public boolean addMessage(MessageInfo message) {
        // A null message adds nothing but still schedules a header refresh (action 1, count 0) and
        // reports success.
        if (message == null) {
            postNotify(1, 0);
            return true;
        }
        // A duplicate is reported as success without being added or notified.
        if (isDuplicate(message)) {//去重
            return true;
        }
        boolean result = messages.add(message);
        // Action 3 refreshes the list and scrolls to the last row.
        postNotify(3, 1);
        return result;
    }

    /**
     * 添加到消息列表起始位置
     */
    public void prependMessages(List<MessageInfo> messageInfos) {
        // Nothing to insert, so action 2 with count 0 just refreshes the header row.
        if (messageInfos == null || messageInfos.isEmpty()) {
            postNotify(2, 0);
            return;
        }
        List newMsg = new ArrayList<>();
        // Skips duplicates and element type 4. An item with non-empty text is kept unless its
        // custom-content type is 17. An item with empty text is kept only for custom types 4, 0,
        // 6, 1 and 14.
        for (MessageInfo item : messageInfos) {
            if (isDuplicate(item)) {//去重
                continue;
            }
            if (item.getTimMessage().getElemType() == 4) {
                continue;
            }
            String msg = item.getTimMessage().getTextElem().getText();
            if (!TextUtils.isEmpty(msg)) {
                if (ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(item.getTimMessage())) != 17) {
                    newMsg.add(item);
                }
            } else {
                if (ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(item.getTimMessage())) == 4
                        || ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(item.getTimMessage())) == 0
                        || ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(item.getTimMessage())) == 6
                        || ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(item.getTimMessage())) == 1
                        || ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(item.getTimMessage())) == 14) {
                    newMsg.add(item);
                }
            }
        }
        // Kept items go in front of the existing list in their given order. For example, kept [a,
        // b] before [c] gives [a, b, c] at positions 1 to 3, then an insert of 2 rows at position
        // 1 is posted.
        messages.addAll(0, newMsg);
        postNotify(2, newMsg.size());
    }

    /**
     * Scans from the newest entry back. A match needs an equal id, an equal unique id and equal
     * non-empty extra strings, so entries whose extra string is empty never count as duplicates. A
     * null message returns false, and each call is linear in the list size.
     */
    public final boolean isDuplicate(MessageInfo msg) {
        if (msg != null) {
            String id = msg.getId();
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getId().equals(id) && messages.get(i).getUniqueId() == msg.getUniqueId() && !TextUtils.isEmpty(messages.get(i).getExtra().toString()) && TextUtils.equals(messages.get(i).getExtra().toString(), msg.getExtra().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    public MessageInfo getMessageAt(int position) {
        // Position 0 is the header and maps to null. Otherwise position p reads index p - 1, so
        // position 3 returns messages.get(2).
        if (position == 0 || messages.size() == 0) {
            return null;
        }
        return messages.get(position - 1);
    }

    /**
     * 延迟100毫秒在主线程刷新列表
     * action: 0 全部刷新并滚动，1/2 插入到开头，3 添加到末尾并滚动到底部，4 刷新最后一项
     */
    public void postNotify(final int action, final int count) {
        // Runs 100 ms later on the main handler, reading the list as it is then, not as it was
        // when posted.
        MainHandler.instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerVisible = false;
                if (action == 0) {
                    notifyDataSetChanged();
                    // Here count is used as a position: the scroll target is count - 1.
                    messageLayout.scrollToPosition(count - 1);
                } else if (action == 3) {
                    notifyItemRangeInserted(messages.size() + 1, count);
                    notifyDataSetChanged();
                    // Scrolls to the last adapter position, which holds the newest message.
                    messageLayout.scrollToPosition(getItemCount() - 1);
                } else if (action == 4) {
                    notifyItemChanged(getItemCount() - 1);
                } else if (action == 1 || action == 2) {
                    // Count 0 refreshes only the header. Otherwise count rows are inserted right
                    // after the header, at position 1.
                    if (count == 0) {
                        notifyItemChanged(0);
                    } else if (getItemCount() > count) {
                        notifyItemRangeInserted(1, count);
                    } else {
                        notifyItemRangeInserted(1, count);
                    }
                }
            }
        }, 100);
    }

    /**
     * 更新消息
     *
     * @return true:有更新
     */
    public boolean updateMessage(MessageInfo messageInfo) {
        // Replaces the first entry with the same id in place, keeping list order, and posts a
        // change for that row 100 ms later. Returns false if no id matches.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(messageInfo.getId())) {
                messages.remove(i);
                messages.add(i, messageInfo);
                // Shifted by one for the header row.
                final int position = i + 1;
                MainHandler.instance.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                }, 100);
                return true;
            }
        }
        return false;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The host RecyclerView must be a MessageLayout or this cast throws.
        messageLayout = (MessageLayout) recyclerView;
        messageLayout.setItemViewCacheSize(5);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header type -99. Other positions use the message's own type.
        if (position == 0) {
            return -99;
        }
        return getMessageAt(position).getMsgType();
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
