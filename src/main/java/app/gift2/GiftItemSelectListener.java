/*
 * Handles taps on a gift in one page of the gift pager. A tap on an unselected gift selects it in
 * the adapter, stores it as the layout's selected gift and notifies the layout's listener. A tap
 * on the already selected gift hands it to the listener's GiftsLayout, which asks for it when the
 * gift type is 14 and sends it otherwise.
 */
package app.gift2;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.ui.gift.GiftViewPageItemLayout;
import com.gartevia.show.ui.gift.GiftsLayout;

import app.zoomview.panel.GiftAdapter;

import java.util.List;

public class GiftItemSelectListener implements GiftAdapter.OnGiftClickListener {
    public final GiftViewPageItemLayout layout;
    public final GiftAdapter picker;

    public GiftItemSelectListener(GiftViewPageItemLayout Layout, GiftAdapter Picker) {
        layout = Layout;
        picker = Picker;
    }

    @Override
    public void onItemClick(int position) {
        List<GiftAdapter> item = layout.itemAdapters;
        // Clicks from an adapter no longer held in the layout's page adapter list are ignored.
        if (!item.contains(picker)) {
            return;
        }
        // isSelected is read before setSelectedPosition, so the branch follows the state before
        // this tap.
        if (!picker.gifts.get(position).isSelected) {
            int giftPrice = picker.gifts.get(position).giftPrice;
            picker.setSelectedPosition(position);
            GiftBeanV2 gift = picker.gifts.get(position);

            layout.selectedGift = gift;

            if (layout.giftListener != null) {
                layout.giftListener.onGiftSelected(picker.gifts.get(position));
            }
        } else {// 再次点击选中的礼物发送
            if (layout.giftListener != null) {
                GiftBeanV2 gift = picker.gifts.get(position);
                choosePack(gift);
            }
        }
    }

    /**
     * The listener is cast to GiftsLayout.PageGiftListener, so any other listener type throws
     * ClassCastException here; the caller has already checked that it is non-null.
     */
    private void choosePack(GiftBeanV2 gift) {
        GiftsLayout giftsLayout =
                ((GiftsLayout.PageGiftListener) layout.giftListener).giftsLayout;
        if (giftsLayout.giftType == 14) {
            giftsLayout.askForGift(gift);
        } else {
            giftsLayout.sendGift(gift);
        }
    }
}
