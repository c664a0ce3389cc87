/*
 * Shows the user's guard relationships in a pull-to-refresh list with load-more turned off. Each
 * pull refresh sends a JSON body holding guardType to ApiClient with request code 6121, and the
 * response goes to a GuardListCallback built with this activity. guardList is the list the
 * GuardAdapter is built on.
 */
package com.gartevia.show.ui.guard;

import androidx.recyclerview.widget.RecyclerView;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.belbetor.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.GuardListBean;

import app.adapter.GuardAdapter;
import app.net.ApiClient;
import app.guard.GuardListCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardListActivity extends BaseActivity {
    public PullRecyclerView recyclerView;
    public List<GuardListBean> guardList = new ArrayList<>();
    public GuardAdapter adapter;
    /**
     * Defaults to 1; later replaced by the intent's "type" extra, which also picks the title.
     */
    public int guardType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initParams() {
        recyclerView = findViewById(R.id.rv_guard);
        adapter = new GuardAdapter(context, guardList);
        recyclerView.setLayoutManager(new XLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.swipeRefreshLayout.setEnabled(true);
        // 是否加载更多
        recyclerView.loadMoreEnabled = false;
        // Shows the refresh indicator as the screen opens.
        recyclerView.postRefreshing();

        // 下拉刷新及监听
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                // The listener reads guardType when the refresh fires, so the request uses the
                // field's value at that moment.
                showLoading();
                JSONObject object = new JSONObject();
                try {
                    object.put("guardType", guardType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ApiClient client = new ApiClient();
                client.requestInterface(object, 6121, new GuardListCallback(GuardListActivity.this));
            }

            @Override
            public void onLoadMore() {

            }
        });

        guardType = getIntent().getIntExtra("type", 1);
        // Type 1 uses the guard_my title; any other value uses my_guard.
        if (guardType == 1) {
            setTitleText(getString(R.string.guard_my));
        } else {
            setTitleText(getString(R.string.my_guard));
        }
        initBackButton();
    }

    @Override
    public void initListener() {

    }
}
