/*
 * Shows system messages as a paged list with pull-to-refresh. initParams builds the list and a
 * refresh/load-more listener. Each of those callbacks sets pageNum and calls initListener again,
 * which requests that page of ten items through ApiClient with a SystemMsgCallback. The static
 * onMessagesLoaded receives the activity and the parsed page. It stops both spinners, either
 * replaces or appends to the messages list the adapter was built on, and turns load-more on or off
 * depending on whether the page came back full.
 */
package com.gartevia.show.ui.message.systemmsg;

import widget.pull.BaseRecyclerAdapter;

import android.view.View;
import android.widget.TextView;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.SystemBean;

import app.message.system.SystemMsgAdapter;
import app.message.system.SystemMsgCallback;
import app.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 */
public class SystemMsgActivity extends BaseActivity implements View.OnClickListener {

    public PullRecyclerView pullRecyclerView;

    public BaseRecyclerAdapter<SystemBean> adapter;

    public int pageNum = 1;
    /**
     * Only the very first request shows the loading overlay; a pull refresh clears this flag so
     * later loads rely on the list's own spinner.
     */
    public boolean firstLoad = true;
    /**
     * The adapter is built on this same list instance, so it must be changed in place
     * (clear/addAll) and never reassigned.
     */
    public List<SystemBean> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.system_msg));
        pullRecyclerView = (PullRecyclerView) findViewById(R.id.pull_recycler_view);
        adapter = new SystemMsgAdapter(context, R.layout.item_system_message, messages);
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setColorSchemeResources(R.color.black_font_color);
        pullRecyclerView.setEmptyView(R.layout.include_empty);
        pullRecyclerView.loadMoreEnabled = true;

        pullRecyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                //刷新，实现该回调后使用下拉刷新功能时会自动回调该方法
                firstLoad = false;
                // Resetting to page 1 is what makes onMessagesLoaded replace the list instead of
                // appending to it.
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
        try {
            if (firstLoad) {
                showLoading();
                firstLoad = false;
            }
            JSONObject parm = new JSONObject();
            parm.put("pageNum", pageNum);
            // This page size must match the threshold of 10 in onMessagesLoaded that decides
            // whether more pages exist.
            parm.put("pageSize", 10);
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(parm, 2100, new SystemMsgCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null page leaves the list and the load-more state as they were, but both refresh and
     * load-more spinners are still stopped first.
     */
    public static void onMessagesLoaded(SystemMsgActivity activity, ArrayList<SystemBean> messages) {
        activity.pullRecyclerView.finishRefresh();
        activity.pullRecyclerView.finishLoadMore();
        if (messages != null) {
            if (activity.pageNum == 1) {
                activity.messages.clear();
                activity.messages.addAll(messages);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.messages.addAll(messages);
                activity.adapter.notifyDataSetChanged();
            }
            // A short page means the last page, e.g. 7 items turns load-more off; exactly 10 keeps
            // it on, even if the next page turns out empty.
            if (messages.size() < 10) {
                activity.pullRecyclerView.loadMoreEnabled = false;
            } else {
                activity.pullRecyclerView.loadMoreEnabled = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
