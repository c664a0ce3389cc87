/*
 * Lists the user's invitees page by page, with pull-to-refresh and load-more. pageNum and
 * inviteList hold the paging state: onPullRefresh resets to page 1 and clears the list, and
 * onLoadMore moves to the next page. Both then call loadInvites, which requests 20 entries through
 * interface 3007 and appends the results. A short or empty page turns load-more off, and a failed
 * request steps pageNum back so the same page is requested again.
 */
package com.gartevia.show.ui.setting.invite;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.belbetor.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.InviteListBean;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.invite.adapter.FinishClickListener;
import app.invite.adapter.InviteItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteListActivity extends BaseActivity implements PullRecyclerView.OnRecyclerRefreshListener {
    public PullRecyclerView pullRecyclerView;
    public InviteItemAdapter inviteAdapter;
    /**
     * This list is passed to InviteItemAdapter; loads add to it or clear it and then notify the
     * adapter.
     */
    public List<InviteListBean> inviteList = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested.
     */
    public int pageNum = 1;

    @Override
    public void initParams() {
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.my_invites));
        PullRecyclerView pull = findViewById(R.id.pull_recycler_view);
        pull.setOnRecyclerRefreshListener(this);
        pullRecyclerView = pull;
        inviteAdapter = new InviteItemAdapter(context, inviteList);
        pullRecyclerView.setLayoutManager(new XLinearLayoutManager(context));
        pullRecyclerView.setAdapter(inviteAdapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_list;
    }

    @Override
    public void initListener() {
        // Starts in the refreshing state instead of calling loadInvites directly; pages are loaded
        // from the listener callbacks below.
        pullRecyclerView.postRefreshing();
    }

    public final void loadInvites() {
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", pageNum);
            json.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(json, 3007, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Both indicators are stopped, because the request may have come from a refresh or
                // from a load-more.
                pullRecyclerView.finishRefresh();
                pullRecyclerView.finishLoadMore();
                Gson gson = new Gson();
                ArrayList<InviteListBean> extraList = gson.fromJson(data.optString("inviteUserList")
                        , new TypeToken<List<InviteListBean>>(){}.getType());
                if (extraList == null || extraList.isEmpty()) {
                    pullRecyclerView.loadMoreEnabled = false;
                    inviteAdapter.notifyDataSetChanged();
                    return;
                }
                // A page shorter than 20 is the last one. With 45 invitees, pages return 20, 20
                // and 5, and the third disables load-more. With exactly 40, page 2 leaves it on
                // and the empty page 3 turns it off in the check above.
                if (extraList.size() < 20) {
                    pullRecyclerView.loadMoreEnabled = false;
                } else {
                    pullRecyclerView.loadMoreEnabled = true;
                }
                inviteList.addAll(extraList);
                inviteAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Undoes the increment from onLoadMore so a retry requests the same page; page 1
                // is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                pullRecyclerView.finishRefresh();
                pullRecyclerView.finishLoadMore();
                inviteAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadInvites();
    }

    @Override
    public void onPullRefresh() {
        pageNum = 1;
        // Clearing before the request makes a refresh replace the list instead of appending to it.
        inviteList.clear();
        loadInvites();
    }
}
