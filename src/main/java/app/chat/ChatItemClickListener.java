/*
 * Click handler bound to one chat row that passes the row's item to the adapter's item listener,
 * unless the item is a system tip.
 */
package app.chat;

import android.view.View;

/**
 * RecyclerView item点击监听器
 */
public class ChatItemClickListener implements View.OnClickListener {
    public final ChatListAdapter adapter;
    public final int position;

    public ChatItemClickListener(ChatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Type 2 rows are system tips and ignore taps. The item is read from the adapter list at
        // click time, using the position captured when the row was bound.
        if (adapter.items.get(position).getGroup_custom_type() == 2) {
            // 系统提示消息不响应点击
        } else {
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(
                        adapter.items.get(position));
            }
        }
    }
}
