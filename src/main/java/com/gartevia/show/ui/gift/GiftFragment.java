/*
 * Loads gifts for category 0 with request code 3037 and shows them in a ViewPager, twelve per
 * page. Each page is a four-column RecyclerView grid with its own GiftAdapter. The reply's
 * "giftList" field is parsed with Gson and passed to populateGifts, which builds the pages and
 * stores the page adapters on the fragment. Only the first gift of the first page starts selected.
 */
package com.gartevia.show.ui.gift;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.bean.GiftBeanV2;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.gift2.GiftFragmentListener;
import app.util.ToastHelper;
import app.zoomview.panel.GiftAdapter;
import app.chat.ViewListPagerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftFragment extends BaseFragment {

    public ViewPager viewPager;
    public ViewListPagerAdapter pagerAdapter;
    public List<GiftAdapter> pageAdapters;
    public int pageCount;
    public GiftAdapter currentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override
    public void initListener() {
        JSONObject object = new JSONObject();
        try {
            // put declares a checked JSONException, so it must be caught even for this fixed key.
            object.put("categoryId", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(object, 3037, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Type type = new TypeToken<List<GiftBeanV2>>() {
                    }.getType();
                    // Any failure reading or parsing "giftList" is caught below and only logged,
                    // so the pager gets no adapter.
                    List<GiftBeanV2> giftBeans = new Gson().fromJson(response.getString("giftList"), type);
                    populateGifts(GiftFragment.this, giftBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors are shown as a long toast with the server message.
                ToastHelper.showLongToast(errorMessage);
            }
        });
    }

    /**
     * giftBeans must be non-null. An empty list gives zero pages, and the pager gets an adapter
     * with no views.
     */
    public static void populateGifts(GiftFragment fragment, List<GiftBeanV2> giftBeans) {
        int itemsPerPage = 12;
        fragment.pageAdapters = new ArrayList<>();
        // Rounds up so a partly filled page still gets a page: 25 gifts give ceil(25/12) = 3 pages
        // holding 12, 12 and 1.
        fragment.pageCount = (int) Math.ceil((double) giftBeans.size() / itemsPerPage);

        // Create a list to hold the views for each page
        ArrayList<View> pageViews = new ArrayList<>();

        for (int i = 0; i < fragment.pageCount; i++) {
            // Inflate a layout with a RecyclerView for this page
            RecyclerView pageRecycler = (RecyclerView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_recyclerview, null, false);
            // Item animations are off, so selection changes redraw without animating.
            pageRecycler.setItemAnimator(null); // 禁用动画
            pageRecycler.setLayoutManager(new GridLayoutManager(fragment.getContext(), 4));

            // Calculate the sublist of data for this page
            int fromIndex = i * itemsPerPage;
            // Min caps the last page at the list end: with 25 gifts, page 2 takes indices 24 to
            // 25.
            int toIndex = Math.min(giftBeans.size(), (i + 1) * itemsPerPage);
            // subList is a view backed by giftBeans, so each page shows part of the same list.
            List<GiftBeanV2> pageData = giftBeans.subList(fromIndex, toIndex);

            // Set the adapter with this page's data
            fragment.currentAdapter = new GiftAdapter(fragment.context);
            // The page's slice is set directly on the adapter, followed by a full refresh.
            fragment.currentAdapter.gifts = pageData;
            fragment.currentAdapter.notifyDataSetChanged();
            pageRecycler.setAdapter(fragment.currentAdapter);

            // 设置第一页的第一个礼物为选中状态
            if (i == 0) {
                // Only page 0 marks its first gift selected; later pages start with no preset
                // selection here.
                fragment.currentAdapter.setSelectedPosition(0);
            }

            // 设置选中监听
            fragment.currentAdapter.setOnItemClickListener(new GiftFragmentListener(fragment, fragment.currentAdapter));

            // Add the RecyclerView to the list of page views
            pageViews.add(pageRecycler);
            // pageAdapters is in page order, so index i matches page i; currentAdapter ends up
            // holding the last page's adapter.
            fragment.pageAdapters.add(fragment.currentAdapter);
        }

        // PagerAdapter to show the RecyclerViews
        fragment.pagerAdapter = new ViewListPagerAdapter(pageViews);

        // The pager is set only after every page view has been built.
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
    }
}
