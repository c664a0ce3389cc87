/*
 * Shows invite rewards through InvitePresenter. initParams binds the summary texts, the list and
 * the swipe layout to fields and registers click handling; initListener then shows the spinner and
 * asks the presenter to load. The presenter reports back through the InviteCallback methods, which
 * fill the commission and invite-count texts, install the invite list and stop the spinner.
 * Swiping down repeats the load, and the start-invite button asks the presenter to share; the
 * share result comes back through onActivityResult.
 */
package com.gartevia.show.ui.setting.invite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.CallbackManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.InviteBean;
import com.gartevia.show.bean.InviteListBean;
import com.gartevia.show.presenter.InvitePresenter;

import app.invite.adapter.InviteListAdapter;
import app.util.ShareHelper;
import app.view.InviteCallback;

import java.util.ArrayList;

public class InviteActivity extends BaseActivity<InvitePresenter> implements InviteCallback,View.OnClickListener,  SwipeRefreshLayout.OnRefreshListener {

    public TextView inviteNumView;
    public TextView currentCommissionView;
    public TextView accumulatedCommissionView;
    public TextView frozenCommissionView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView inviteNumView1;

    @Override
    public void initParams() {
        refreshLayout = findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        TextView tv_family = findViewById(R.id.tv_freeze);
        frozenCommissionView=tv_family;
        TextView tv_title = findViewById(R.id.tv_current);
        currentCommissionView=tv_title;
        RecyclerView recycler = findViewById(R.id.recycler);
        recyclerView=recycler;
        TextView tv_balance = findViewById(R.id.tv_inviteNum);
        inviteNumView=tv_balance;
        TextView tv_vipcoins = findViewById(R.id.tv_GrandTotal);
        accumulatedCommissionView=tv_vipcoins;
        TextView tv_balance_tip1 = findViewById(R.id.tv_inviteNum1);
        inviteNumView1=tv_balance_tip1;
        TextView tv_title2 = findViewById(R.id.tv_title);
        tv_title2.setText(getString(R.string.invite_award));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_myInvite).setOnClickListener(this);
        findViewById(R.id.tv_startInvite).setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // refreshLayout is assigned in initParams, so that method must run before this one;
        // onInviteCleared turns the spinner off again.
        refreshLayout.setRefreshing(true);
        presenter.loadData(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }


    @Override
    public void onInviteReceived(InviteBean inviteBean) {
        currentCommissionView.setText(inviteBean.getCurrentCommission());
        accumulatedCommissionView.setText(inviteBean.getAccumulatedCommission());
        frozenCommissionView.setText(inviteBean.getFrozenCommission());
        // String.valueOf makes the count show as text; a plain int passed to setText would be read
        // as a string resource id.
        inviteNumView.setText(String.valueOf(inviteBean.getInviteNum()));
        inviteNumView1.setText(String.valueOf(inviteBean.getInviteNum()));
    }

    @Override
    public void onInviteListLoaded(ArrayList<InviteListBean> list) {
        // Each load sets a fresh adapter and layout manager, so a refresh replaces the list shown
        // rather than merging into it.
        InviteListAdapter inviteListAdapter = new InviteListAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(inviteListAdapter);
    }

    @Override
    public void onInviteCleared() {
        // Guards against this callback arriving before initParams has bound the layout.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook share dialog results are forwarded to the CallbackManager kept by ShareHelper;
        // while it is null the result is ignored.
        CallbackManager callbackManager = ShareHelper.getInstance().callbackManager;
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_myInvite:
                startActivityByClass(InviteListActivity.class);
                break;
            case R.id.tv_startInvite:
                if (presenter != null) {
                    presenter.share();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadData(this);
        }
    }
}
