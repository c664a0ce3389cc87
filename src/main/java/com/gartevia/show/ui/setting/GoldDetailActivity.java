/*
 * Shows wallet records as a paged list with pull-to-refresh and load-more. The listener sets
 * pageNum and calls initListener, which requests that page of 20 records with code 7002. On
 * success, page 1 replaces the list and later pages append to it; on error the page number is
 * stepped back. Both paths stop the refresh and load-more spinners.
 */
package com.gartevia.show.ui.setting;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.belbetor.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.GoldDetailBean;

import app.adapter.GoldDetailAdapter;
import app.invite.ui.GoldDetailCloseListener;
import app.net.ApiCallback;
import app.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldDetailActivity extends BaseActivity {
    public PullRecyclerView pullRecyclerView;

    public GoldDetailAdapter adapter;

    /**
     * The adapter holds this same list, so it is only cleared and appended to, never reassigned.
     */
    public List<GoldDetailBean> goldDetails;

    public int pageNum = 1;
    public int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_detail;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initParams() {
        findViewById(R.id.iv_back).setOnClickListener(new GoldDetailCloseListener(this));

        ((TextView) findViewById(R.id.tv_title)).setText("Details");

        goldDetails = new ArrayList<>();

        // The cast holds because goldDetails was created as an ArrayList just above.
        adapter = new GoldDetailAdapter(context, (ArrayList<GoldDetailBean>) goldDetails);

        pullRecyclerView = (PullRecyclerView) findViewById(R.id.rv);
        pullRecyclerView.setAdapter(adapter);
        // Load-more is switched on here, and nothing in this class changes it afterwards.
        pullRecyclerView.loadMoreEnabled = true;
        pullRecyclerView.setLayoutManager(new XLinearLayoutManager(context));
        pullRecyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                //刷新，实现该回调后使用下拉刷新功能时会自动回调该方法
                pageNum = 1;
                initListener();
            }
            @Override
            public void onLoadMore() {
                //加载更多，实现该回调后使用上拉加载功能时会自动回调该方法
                pageNum++;
                initListener();
            }
        });
    }

    @Override
    public void initListener() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("pageNum",pageNum);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked instead of sending a partial request.
            throw new RuntimeException(e);
        }
        new ApiClient().requestInterface(jsonObject, 7002, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                // Stepping back means a failed load-more retries the same page next time, e.g. a
                // failed page 3 resets to 2 so the next pull asks for 3 again; page 1 is never
                // lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                pullRecyclerView.finishLoadMore();
                pullRecyclerView.finishRefresh();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                List<GoldDetailBean> goldDetailBeans = new Gson().fromJson(jsonObject.optString("walletRecordList"),
                        new TypeToken<List<GoldDetailBean>>() {
                        }.getType());
                // Page 1 clears the list even when parsing yields null, so a refresh that returns
                // nothing shows an empty list.
                if (pageNum == 1){
                    goldDetails.clear();
                }
                if (goldDetailBeans != null) {
                    goldDetails.addAll(goldDetailBeans);
                }
                adapter.notifyDataSetChanged();

                pullRecyclerView.finishLoadMore();
                pullRecyclerView.finishRefresh();
            }
        });
    }
}
