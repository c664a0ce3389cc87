/*
 * Gift-click callback bound to a fragment and one of its page adapters. On a click it checks that
 * this adapter is still in the fragment's page adapter list, and does nothing more.
 */
package app.gift2;

import com.gartevia.show.ui.gift.GiftFragment;

import app.zoomview.panel.GiftAdapter;

import java.util.List;

public class GiftFragmentListener implements GiftAdapter.OnGiftClickListener {
    public final GiftFragment fragment;
    public final GiftAdapter picker;

    public GiftFragmentListener(GiftFragment Fragment, GiftAdapter Picker) {
        fragment = Fragment;
        picker = Picker;
    }

    @Override
    public void onItemClick(int position) {
        List<GiftAdapter> item = fragment.pageAdapters;
        if (!item.contains(picker)) {
            return;
        }
    }
}
