/*
 * Loads a paged list of WatchBean items from ApiClient in one of two modes set by type and shows
 * it in a PullRecyclerView. loadData starts the first load. A pull refresh resets page to 1 and
 * load-more increments it, and both then call loadWatchList, which posts pageNum, likeAction and
 * pageSize. The watchList array in the reply is parsed with Gson and passed to handleResult. That
 * method replaces or appends to the list the adapter shares and stops load-more once a page comes
 * back short.
 */
package com.gartevia.show.ui.message.attention;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.bean.WatchBean;

import widget.pull.BaseRecyclerAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.message.watch.WatchListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFragment extends BaseViewPagerFragment {


    public BaseRecyclerAdapter<WatchBean> adapter;
    public PullRecyclerView recyclerView;
    /**
     * 1-based number of the page being requested; handleResult replaces the list when it is 1 and
     * appends for anything higher.
     */
    public int page = 1;
    /**
     * Stays true only until the first request starts, so showLoading runs once; later loads rely
     * on the pull view's own indicators.
     */
    public boolean firstLoad = true;
    /**
     * The same list object is handed to the adapter, so handleResult changes it in place and then
     * calls notifyDataSetChanged.
     */
    public List<WatchBean> watchList = new ArrayList<>() ;;
    public int type;

    /**
     * likeAction in the request is 1 when type is 1 and 2 for any other value.
     */
    public AttentionFragment(int type) {
        this.type = type;
    }

    @Override
    public void initParams() {
        recyclerView = (PullRecyclerView) rootView.findViewById(R.id.pull_recycler_view);
        adapter = new WatchListAdapter(context, R.layout.item_attention, watchList);
        recyclerView.setAdapter(adapter);
        recyclerView.setColorSchemeResources(R.color.black_font_color);
        recyclerView.setEmptyView(R.layout.include_empty);
        // whether more pages can be loaded
        recyclerView.loadMoreEnabled = true;
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                // Clearing firstLoad stops a pull that comes before the first load from also
                // calling showLoading.
                firstLoad = false;
                page = 1;
                loadWatchList();
            }

            @Override
            public void onLoadMore() {
                // The page is bumped before the request; onError steps it back on failure, so the
                // next load-more asks for the same page again.
                page++;
                loadWatchList();
            }
        });
    }

    @Override
    public void loadData() {
        loadWatchList();
    }

    /**
     * Returns as soon as the request is sent; results arrive later through ApiCallback. A
     * JSONException while building the body is printed and no request goes out.
     */
    public final void loadWatchList() {
        try {
            if (firstLoad) {
                showLoading();
                firstLoad = false;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", page);
            jsonObject.put("likeAction", type == 1 ? 1 : 2);
            // This 20 must match the 20 in handleResult, which takes a shorter page as the last
            // one.
            jsonObject.put("pageSize", 20);
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(jsonObject, 3003, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        // A missing or non-array watchList throws JSONException, which skips
                        // handleResult; dismissLoading below still runs.
                        JSONArray watchLists = result.getJSONArray("watchList");
                        Gson gson = new Gson();
                        // The TypeToken makes Gson build WatchBean elements, and Gson's default
                        // List is an ArrayList, so the assignment holds.
                        ArrayList<WatchBean> data = gson.fromJson(watchLists.toString(), new TypeToken<List<WatchBean>>() {
                        }.getType());
                        handleResult(AttentionFragment.this, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismissLoading();
                }

                @Override
                public void onError(int code, String ex) {
                    // Only pages above 1 are stepped back, so a failed refresh leaves page at 1.
                    if (page > 1) {
                        page--;
                    }
                    recyclerView.finishRefresh();
                    recyclerView.finishLoadMore();
                    dismissLoading();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both indicators are ended whatever the data. For example, if page 3 returns 7 items they are
     * appended and, since 7 < 20, loadMoreEnabled goes false; a later refresh returning 20 items
     * replaces the list and sets it true again.
     */
    public static void handleResult(AttentionFragment fragment, ArrayList<WatchBean> data) {
        fragment.recyclerView.finishRefresh();
        fragment.recyclerView.finishLoadMore();
        // A null list leaves the shown items and loadMoreEnabled as they were.
        if (null != data) {
            if (fragment.page == 1) {
                fragment.watchList.clear();
                fragment.watchList.addAll(data);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.watchList.addAll(data);
                fragment.adapter.notifyDataSetChanged();
            }
            if (data.size() < 20) {
                fragment.recyclerView.loadMoreEnabled = false;
            } else {
                fragment.recyclerView.loadMoreEnabled = true;
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain pull_recycler_view, which initParams looks up.
        return R.layout.fragment_attention;
    }

    @Override
    public void initView() {

    }

}
