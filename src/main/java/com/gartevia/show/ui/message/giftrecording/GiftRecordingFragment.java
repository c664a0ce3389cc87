package com.gartevia.show.ui.message.giftrecording;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.bean.SendGiftBean;

import g.d.a.a_2;
import g.d.a.b;
import g.p.a.c;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.message.sendgift.SendGiftRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftRecordingFragment extends BaseViewPagerFragment implements b, a_2 {


    public PullRecyclerView recyclerView;
    public c<SendGiftBean> adapter;
    public int page = 1;
    public boolean firstLoad = true;
    public List<SendGiftBean> giftRecordList = new ArrayList<>() ;;
    public int type;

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
        // e: whether more pages can be loaded
        recyclerView.e = true;
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.c() {
            @Override
            public void j0() {
                firstLoad = false;
                page = 1;
                loadData3();
            }

            @Override
            public void d() {
                page++;
                loadData3();
            }
        });
    }

    /* 加载更多 */
    @Override
    public void d() {
        page++;
        loadData3();
    }

    /* 刷新数据 */
    @Override
    public void s() {
        page = 1;
        loadData3();
    }


    @Override
    public void loadData() {
        loadData3();
    }


    public final void loadData3() {
        try {
            if (firstLoad) {
                onFinish2();
                firstLoad = false;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", page);
            jsonObject.put("type", type == 1 ? 1 : 2);
            jsonObject.put("pageSize", 20);
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(jsonObject, 7004, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        JSONArray giftRecordLists = result.getJSONArray("giftRecordList");
                        Gson gson = new Gson();
                        ArrayList<SendGiftBean> data = gson.fromJson(giftRecordLists.toString(), new TypeToken<List<SendGiftBean>>() {
                        }.getType());
                        handleResult(GiftRecordingFragment.this, data);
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

    public static void handleResult(GiftRecordingFragment fragment, ArrayList<SendGiftBean> data) {
        fragment.recyclerView.d();
        fragment.recyclerView.c();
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
                fragment.recyclerView.e = false;
            } else {
                fragment.recyclerView.e = true;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_recording;
    }

    @Override
    public void initView() {

    }
}
