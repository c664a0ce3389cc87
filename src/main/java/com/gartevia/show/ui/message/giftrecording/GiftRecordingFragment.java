/*
 * Fetches gift records page by page, for the mode given by type, and shows them in a
 * PullRecyclerView. loadData starts the first load. Pull refresh resets page to 1, load-more
 * increments it, and both call loadGiftRecords, which posts pageNum, type and pageSize. The
 * giftRecordList array in the reply is decoded with Gson into SendGiftBean items and passed to
 * handleResult. That method replaces or extends the list the adapter shares and disables load-more
 * after a short page.
 */
package com.gartevia.show.ui.message.giftrecording;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.bean.SendGiftBean;

import widget.pull.BaseRecyclerAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.message.sendgift.SendGiftRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftRecordingFragment extends BaseViewPagerFragment implements PullRecyclerView.OnRecyclerRefreshListener {


    public PullRecyclerView recyclerView;
    public BaseRecyclerAdapter<SendGiftBean> adapter;
    /**
     * 1-based page number; handleResult treats 1 as a fresh list and anything higher as a page to
     * append.
     */
    public int page = 1;
    /**
     * True only until the first request starts, so the showLoading indicator appears once; a pull
     * refresh clears it as well.
     */
    public boolean firstLoad = true;
    /**
     * The adapter holds this same list, so results are written into it in place and then announced
     * with notifyDataSetChanged.
     */
    public List<SendGiftBean> giftRecordList = new ArrayList<>() ;;
    public int type;

    /**
     * The request sends type 1 when this is 1 and 2 for any other value.
     */
    public GiftRecordingFragment(int type) {
        this.type = type;
    }

    @Override
    public void initParams() {
        recyclerView = (PullRecyclerView) rootView.findViewById(R.id.pull_recycler_view);
        adapter = new SendGiftRecordAdapter(context, R.layout.item_gift_recording, giftRecordList);
        recyclerView.setAdapter(adapter);
        recyclerView.setColorSchemeResources(R.color.black_font_color);
        recyclerView.setEmptyView(R.layout.include_empty);
        // whether more pages can be loaded
        recyclerView.loadMoreEnabled = true;
        // initParams registers this anonymous listener with the view, not the class's own
        // onLoadMore and onPullRefresh overrides below.
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                firstLoad = false;
                page = 1;
                loadGiftRecords();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request and stepped back in onError if it fails, so the
                // same page is retried next time.
                page++;
                loadGiftRecords();
            }
        });
    }

    /* 加载更多 */
    @Override
    public void onLoadMore() {
        // Does the same as the registered listener's load-more handler.
        page++;
        loadGiftRecords();
    }

    /* 刷新数据 */
    @Override
    public void onPullRefresh() {
        // Unlike the registered listener's refresh, this leaves firstLoad unchanged.
        page = 1;
        loadGiftRecords();
    }


    @Override
    public void loadData() {
        loadGiftRecords();
    }


    /**
     * Sends the request and returns; results arrive through ApiCallback. If building the JSON body
     * throws, the error is printed and nothing is sent.
     */
    public final void loadGiftRecords() {
        try {
            if (firstLoad) {
                showLoading();
                firstLoad = false;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", page);
            jsonObject.put("type", type == 1 ? 1 : 2);
            // handleResult uses the same 20 to decide that a shorter page is the last one.
            jsonObject.put("pageSize", 20);
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(jsonObject, 7004, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        // A missing or non-array giftRecordList throws JSONException, so
                        // handleResult is skipped while dismissLoading below still runs.
                        JSONArray giftRecordLists = result.getJSONArray("giftRecordList");
                        Gson gson = new Gson();
                        // The TypeToken keeps the element type so Gson builds SendGiftBean
                        // objects, and the List it returns is an ArrayList, which the variable
                        // type needs.
                        ArrayList<SendGiftBean> data = gson.fromJson(giftRecordLists.toString(), new TypeToken<List<SendGiftBean>>() {
                        }.getType());
                        handleResult(GiftRecordingFragment.this, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismissLoading();
                }

                @Override
                public void onError(int code, String ex) {
                    // A failed refresh keeps page at 1; only pages above 1 are stepped back.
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
     * Both indicators are finished first, whatever the data. For example, if page 2 returns 20
     * items they are appended and load-more stays on; if page 3 then returns 4 items they are
     * appended and load-more turns off until a full page arrives again.
     */
    public static void handleResult(GiftRecordingFragment fragment, ArrayList<SendGiftBean> data) {
        fragment.recyclerView.finishRefresh();
        fragment.recyclerView.finishLoadMore();
        // A null list changes neither the shown records nor loadMoreEnabled.
        if (null != data) {
            if (fragment.page == 1) {
                fragment.giftRecordList.clear();
                fragment.giftRecordList.addAll(data);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.giftRecordList.addAll(data);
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
        return R.layout.fragment_gift_recording;
    }

    @Override
    public void initView() {

    }
}
