package com.gartevia.show.ui.message.attention;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.bean.WatchBean;

import g.p.a.c;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.message.watch.WatchListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFragment extends BaseViewPagerFragment {


    public c<WatchBean> adapter;
    public PullRecyclerView recyclerView;
    public int page = 1;
    public boolean firstLoad = true;
    public List<WatchBean> watchList = new ArrayList<>() ;;
    public int type;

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
        // e: whether more pages can be loaded
        recyclerView.e = true;
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.c() {
            @Override
            public void j0() {
                firstLoad = false;
                page = 1;
                loadData2();
            }

            @Override
            public void d() {
                page++;
                loadData2();
            }
        });
    }

    @Override
    public void loadData() {
        loadData2();
    }

    public final void loadData2() {
        try {
            if (firstLoad) {
                onFinish2();
                firstLoad = false;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", page);
            jsonObject.put("likeAction", type == 1 ? 1 : 2);
            jsonObject.put("pageSize", 20);
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(jsonObject, 3003, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        JSONArray watchLists = result.getJSONArray("watchList");
                        Gson gson = new Gson();
                        ArrayList<WatchBean> data = gson.fromJson(watchLists.toString(), new TypeToken<List<WatchBean>>() {
                        }.getType());
                        handleResult(AttentionFragment.this, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showLoading();
                }

                @Override
                public void onError(int code, String ex) {
                    recyclerView.d();
                    recyclerView.c();
                    showLoading();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void handleResult(AttentionFragment fragment, ArrayList<WatchBean> data) {
        fragment.recyclerView.d();
        fragment.recyclerView.c();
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
                fragment.recyclerView.e = false;
            } else {
                fragment.recyclerView.e = true;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initView() {

    }

}
