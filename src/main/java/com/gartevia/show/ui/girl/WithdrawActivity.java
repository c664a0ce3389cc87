/*
 * Shows withdrawal balance info and a paged history of withdrawals. initParams builds the list and
 * adapter, starts a refresh on the PullRecyclerView and wires the withdraw button. A pull refresh
 * resets page to 1 and requests both the first page (7021) and the balance info (7019). Load more
 * increments page and requests the next page. Each callback receives this activity, whose public
 * list, adapter, page and text fields it can use.
 */
package com.gartevia.show.ui.girl;

import android.widget.TextView;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.WithdrawInfoBean;
import com.gartevia.show.bean.WithdrawalBean;

import app.adapter.InviteCommissionAdapter;
import app.net.ApiClient;
import app.girl.OpenWithdrawDetailClick;
import app.girl.WithdrawInfoCallback;
import app.girl.WithdrawListCallback;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    public PullRecyclerView recyclerView;
    public InviteCommissionAdapter adapter;
    public List<WithdrawalBean> withdrawals;
    /**
     * 1-based page number sent as pageNum; with pageSize 10, page 3 asks for the third block of 10
     * records.
     */
    public int page = 1;

    public TextView withdrawalAmountText; //提现金额
    public TextView totalSilverText;//总金币
    public TextView totalDiamondText;//总钻石
    public TextView frozenText;
    public WithdrawInfoBean withdrawInfo;

    @Override
    public void initView() {

    }

    @Override
    public void initStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.transparentNavigationBar();
        statusBar.navigationBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    @Override
    public void initParams() {
        // The list is created before the adapter that is given it.
        withdrawals = new ArrayList<>();
        totalDiamondText = findViewById(R.id.tv_total_diamond);
        totalSilverText = findViewById(R.id.tv_total_silver);
        frozenText = findViewById(R.id.tvFrozen);
        withdrawalAmountText = findViewById(R.id.tv_withdrawal_amount);
        recyclerView = findViewById(R.id.pull_recycler_view);
        adapter = new InviteCommissionAdapter(context, withdrawals);
        recyclerView.setAdapter(adapter);
        recyclerView.postRefreshing();
        findViewById(R.id.bt_withdrawal).setOnClickListener(new OpenWithdrawDetailClick(this));

        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the request, because loadWithdrawList reads it at
                // call time.
                page++;
                loadWithdrawList(WithdrawActivity.this);
            }

            @Override
            public void onPullRefresh() {
                // Resets to the first page before both requests are sent.
                page = 1;
                loadWithdrawList(WithdrawActivity.this);
                JSONObject data = new JSONObject();
                ApiClient apiClient = new ApiClient();
                apiClient.requestInterface(data, 7019, new WithdrawInfoCallback(WithdrawActivity.this));
            }
        });
        initBackButton();
    }

    /**
     * Static and given the activity explicitly. It builds pageNum from the activity's current page
     * with a fixed pageSize of 10, and if building the JSON fails, no request is sent.
     */
    public static void loadWithdrawList(WithdrawActivity withdrawActivity) {
        JSONObject data = new JSONObject();
        try {
            data.put("pageNum", withdrawActivity.page);
            data.put("pageSize", 10);
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(data, 7021, new WithdrawListCallback(withdrawActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

}
