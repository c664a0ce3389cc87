/*
 * A self-contained gift picker view for one category, combining a ViewPager of gift grids with a
 * row of page dots. The categoryId constructor inflates the layout, finds the pager and the dot
 * list, and requests that category's gifts with code 3037 through GiftListCallback. populateGifts
 * splits the gifts into pages of eight, four per row, gives each page its own GiftAdapter, and
 * sets selectedGift to the first gift. Page changes reach GiftPageChangeListener along with the
 * dots adapter, and item taps reach GiftItemSelectListener.
 */
package com.gartevia.show.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartevia.show.R;
import com.gartevia.show.bean.GiftBeanV2;

import app.net.ApiClient;
import app.gift2.GiftItemSelectListener;
import app.gift2.GiftListCallback;
import app.gift2.GiftPageChangeListener;
import app.zoomview.panel.GiftAdapter;
import app.chat.ViewListPagerAdapter;
import app.adapter.DotsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftViewPageItemLayout extends FrameLayout {
    public ViewPager viewPager;
    public RecyclerView recyclerView;
    public ViewListPagerAdapter pagerAdapter;
    public List<GiftAdapter> itemAdapters = new ArrayList<>();
    public int pageCount;
    public GiftBeanV2 selectedGift;
    public OnGiftListener giftListener;
    public int categoryId;

    /**
     * The two XML-style constructors inflate nothing, so viewPager and recyclerView stay null
     * unless the categoryId constructor is used.
     */
    public GiftViewPageItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GiftViewPageItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor inflates the layout and starts loading, so populateGifts depends on
     * it.
     */
    public GiftViewPageItemLayout(Context context, int categoryId) {
        this(context, null);
        this.categoryId = categoryId;
        // The layout is inflated into this FrameLayout as its child.
        FrameLayout.inflate(context, R.layout.fragment_gift, this);
        viewPager = this.findViewById(R.id.viewPager);
        recyclerView = this.findViewById(R.id.rv);

        JSONObject object = new JSONObject();
        try {
            object.put("categoryId", this.categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent straight from the constructor, so building the view starts the
        // network call.
        new ApiClient().requestInterface(object, 3037, new GiftListCallback(this));
    }

    /**
     * Returns null until populateGifts has run with a non-empty list, and the first gift right
     * after it.
     */
    public GiftBeanV2 getSelectData() {
        return selectedGift;
    }

    public void setOnGiftListener(OnGiftListener giftListener) {
        this.giftListener = giftListener;
    }

    public static void populateGifts(GiftViewPageItemLayout layout, List<GiftBeanV2> giftBeans) {
        // A null or empty list leaves every field as it was, including any pages from an earlier
        // call.
        if (giftBeans == null || giftBeans.isEmpty()) {
            return;
        }

        int itemsPerPage = 8;
        layout.itemAdapters = new ArrayList<>();
        // 20 gifts give ceil(20/8) = 3 pages holding 8, 8 and 4.
        layout.pageCount = (int) Math.ceil((double) giftBeans.size() / itemsPerPage);

        // Create a list to hold the views for each page
        ArrayList<View> pageViews = new ArrayList<>();
        // The first gift becomes the selection by default, matching position 0 being marked on the
        // first page.
        layout.selectedGift = giftBeans.get(0);

        for (int i = 0; i < layout.pageCount; i++) {
            // Inflate a layout with a RecyclerView for this page
            RecyclerView pageRecycler = (RecyclerView) LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_recyclerview, null, false);
            // Item animations are off, so selection changes redraw without animating.
            pageRecycler.setItemAnimator(null); // 禁用动画
            pageRecycler.setLayoutManager(new GridLayoutManager(layout.getContext(), 4));

            // Calculate the sublist of data for this page
            int fromIndex = i * itemsPerPage;
            // Min caps the last page at the list end: with 20 gifts, page 2 covers indices 16 to
            // 20.
            int toIndex = Math.min(giftBeans.size(), (i + 1) * itemsPerPage);
            // subList is a view backed by giftBeans, not a separate list.
            List<GiftBeanV2> pageData = giftBeans.subList(fromIndex, toIndex);

            // Set the adapter with this page's data
            GiftAdapter pageListAdapter = new GiftAdapter(layout.getContext());
            // Each page adapter gets its own slice and then a full refresh before it is attached.
            pageListAdapter.gifts = pageData;
            pageListAdapter.notifyDataSetChanged();
            pageRecycler.setAdapter(pageListAdapter);

            // 默认勾选第一个
            pageListAdapter.setSelectedPosition(0);

            // Add the RecyclerView to the list of page views
            pageViews.add(pageRecycler);

            // 设置选中监听
            pageListAdapter.setOnItemClickListener(new GiftItemSelectListener(layout, pageListAdapter));

            // 记录每一页的listAdapter
            layout.itemAdapters.add(pageListAdapter);
        }

        // PagerAdapter to show the RecyclerViews
        layout.pagerAdapter = new ViewListPagerAdapter(pageViews);

        // The pager gets its adapter only after all page views are built.
        layout.viewPager.setAdapter(layout.pagerAdapter);


        // One dot per page, so the dot count always equals pageCount.
        DotsAdapter dotsAdapter = new DotsAdapter(layout.pageCount);
        // The page change listener is given both this layout and the dots adapter.
        layout.viewPager.addOnPageChangeListener(new GiftPageChangeListener(layout, dotsAdapter));
        layout.recyclerView.setAdapter(dotsAdapter);
        // Dots are laid out in a horizontal row.
        layout.recyclerView.setLayoutManager(new LinearLayoutManager(layout.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Callback for the owner of this view to receive a chosen gift.
     */
    public interface OnGiftListener {
        void onGiftSelected(GiftBeanV2 gift);
    }

}
