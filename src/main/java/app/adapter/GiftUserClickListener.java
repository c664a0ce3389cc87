package app.adapter;

import android.view.View;

import com.gartevia.show.ui.gift.GiftsLayout;

public final class GiftUserClickListener implements View.OnClickListener {

    public final GiftSendUserAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        GiftSendUserAdapter giftSendUserAdapter = this.adapter;
        int i = giftSendUserAdapter.selected = this.position;
        giftSendUserAdapter.notifyDataSetChanged();
        GiftSendUserAdapter.GiftUserSelectListener listener = giftSendUserAdapter.listener;
        if (listener != null) {
            int userId = giftSendUserAdapter.users.get(i).getUserId();
            listener.onUserSelected(userId);
        }
    }

    public GiftUserClickListener(GiftSendUserAdapter giftSendUserAdapter, int i) {
        this.adapter = giftSendUserAdapter;
        this.position = i;
    }
}
