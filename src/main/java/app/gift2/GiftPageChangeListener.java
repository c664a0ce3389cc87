/*
 * Keeps the dot indicator and the reported gift in step with page swipes. On each page selection
 * it marks that page's dot and redraws the dots. It then reports the new page adapter's selected
 * gift to the layout's listener, or null when that page has no valid selection.
 */
package app.gift2;

import androidx.viewpager.widget.ViewPager;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.ui.gift.GiftViewPageItemLayout;

import app.adapter.DotsAdapter;
import app.zoomview.panel.GiftAdapter;

public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GiftViewPageItemLayout layout;
    public final DotsAdapter adapter;

    public GiftPageChangeListener(GiftViewPageItemLayout Layout, DotsAdapter dotsAdapter) {
        layout = Layout;
        adapter = dotsAdapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        adapter.selected = position;
        adapter.notifyDataSetChanged();

        // Assumes itemAdapters holds one adapter per page, in page order.
        GiftAdapter picker = layout.itemAdapters.get(position);

        if (layout.giftListener != null) {
            GiftBeanV2 bean = null;
            // The bounds check covers -1 (no selection) and stale indexes, e.g. selectedPosition 5
            // with 3 gifts reports null.
            if (picker.selectedPosition > -1 && picker.selectedPosition < picker.gifts.size()) {
                bean = picker.gifts.get(picker.selectedPosition);
            }
            layout.giftListener.onGiftSelected(bean);
        }
    }
}
