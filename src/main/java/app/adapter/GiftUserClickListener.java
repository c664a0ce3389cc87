/*
 * Handles a tap on a recipient avatar: it stores the row as the adapter's selection, rebinds every
 * row so the old highlight is cleared, and passes that user's id to the listener.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.ui.gift.GiftsLayout;

public final class GiftUserClickListener implements View.OnClickListener {

    public final GiftSendUserAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int i = adapter.selected = this.position;
        adapter.notifyDataSetChanged();
        GiftSendUserAdapter.GiftUserSelectListener listener = adapter.listener;
        if (listener != null) {
            int userId = adapter.users.get(i).getUserId();
            listener.onUserSelected(userId);
        }
    }

    public GiftUserClickListener(GiftSendUserAdapter giftSendUserAdapter, int i) {
        this.adapter = giftSendUserAdapter;
        this.position = i;
    }
}
