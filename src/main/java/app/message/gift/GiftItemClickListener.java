/*
 * Marks the clicked gift as selected in the adapter. It then uses click timestamps kept on the
 * owning gift fragment to tell a single click from a double click, and forwards the result to the
 * fragment's listener as an item click or an item long click.
 */
package app.message.gift;

import android.view.View;

import com.gartevia.show.bean.GiftBean;
import com.gartevia.show.ui.message.gift.GiftItemFragment;

public class GiftItemClickListener implements View.OnClickListener {
    public final GiftListAdapter adapter;
    public final int position;
    public final GiftBean gift;

    public GiftItemClickListener(GiftListAdapter adapter, int position, GiftBean gift) {
        this.adapter = adapter;
        this.position = position;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        // The cast assumes the listener set on the adapter is a GiftItemFragment.
        GiftItemFragment fragment = (GiftItemFragment) adapter.listener;
        fragment.previousClickTime = fragment.lastClickTime;
        fragment.lastClickTime = System.currentTimeMillis();
        // 300 毫秒内两次点击视为双击
        if (fragment.lastClickTime - fragment.previousClickTime < 300L) {
            // Clearing both timestamps stops a third quick click from counting as another double
            // click: the next click sees a previous time of 0 and is taken as a single click.
            fragment.lastClickTime = 0L;
            fragment.previousClickTime = 0L;
            fragment.listener.onItemLongClick(position, gift);
        } else {
            fragment.listener.onItemClick(position, gift);
        }
        adapter.notifyDataSetChanged();
    }
}
