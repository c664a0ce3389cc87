/*
 * Runs the coin top-up screen: it shows the user's gold, lists coin packages and two grids of pay
 * methods, and starts a purchase through the presenter. initListener hands this activity to
 * presenter.initGoogle as the callback. onResume and onPaySuccess then ask for the list again, and
 * each answer arrives in onGoldListLoaded. That method picks the first channel pay method and
 * keeps only the packages that do not exclude it. The fields goldList, select and payThodId are
 * shared by the list callbacks, showGoldList and the buy buttons, so a purchase needs a loaded
 * list first.
 */
package com.gartevia.show.ui.setting.top;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GoldListBean;
import com.gartevia.show.bean.PayMethodBean;
import com.gartevia.show.presenter.TopPresenter;
import com.gartevia.show.ui.setting.set.FeedbackActivity;
import com.gartevia.show.ui.setting.vip.VIPActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.view.GoldListCallback;
import app.util.AppUtils;
import app.pay.PayMethodAdapter;
import ui.topup.adapter.TopUpAdapter;
import ui.topup.adapter.TopUpActivitySelectListener;
import ui.topup.adapter.TopUpChannelSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 充值
 */

public class TopUpV2Activity extends BaseActivity<TopPresenter> implements GoldListCallback, View.OnClickListener, TopUpAdapter.OnItemClickListener {

    public TextView myGold;
    public RecyclerView glod;
    public RecyclerView pay;
    public RecyclerView morePay;
    public List<GoldListBean> goldList;
    /**
     * Package that a buy button will pay for. showGoldList resets it to the first package it
     * shows.
     */
    public GoldListBean select;
    /**
     * The value -1 means no pay method is known yet, and both buy buttons do nothing until
     * onGoldListLoaded sets it.
     */
    public int payThodId = -1;
    /**
     * Read from the launching intent's "type" extra, default 0. It only chooses which value is
     * written to MyApplication.readyCount before paying.
     */
    public int type = 0;
    public int turntableSwitch;


    @Override
    public int getLayoutId() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.reset();
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    @Override
    public void initParams() {

        FirebaseAnalytics.getInstance(context).logEvent("pageview_Topup", null);

        myGold = findViewById(R.id.tv_myGold);
        glod = findViewById(R.id.recycler);
        pay = findViewById(R.id.recycler_payMeth);
        morePay = findViewById(R.id.recycler_payMethMore);
        glod.setNestedScrollingEnabled(false);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.top_up));
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.feedback));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        // The balance label is the my_gold string followed directly by the user's gold count.
        myGold.setText(getString(R.string.my_gold) + MyApplication.instance.getUserDataBean().getGold());

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        findViewById(R.id.iv_banner).setOnClickListener(this);
        findViewById(R.id.btu_buy).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        presenter.initGoogle(context, this);
    }

    @Override
    public void onPaySuccess() {
        presenter.loadList();
        myGold.setText(getString(R.string.my_gold) + MyApplication.instance.getUserDataBean().getGold());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_right:
                startActivityByClass(FeedbackActivity.class);
                break;

            // 广告标语跳转
            case R.id.iv_banner:
                startActivityByClass(VIPActivity.class);
                break;

            case R.id.tv_buy:
                // This return leaves onClick itself, not just the switch, so no readyCount is
                // written when nothing can be bought.
                if (select == null || payThodId == -1) return;
                if (type == 0) {
                    // Type 0 writes 18 and any other type writes 11.
                    MyApplication.readyCount = 18;
                } else {
                    MyApplication.readyCount = 11;
                }
                presenter.pay(select, context, this, payThodId);
                break;


            case R.id.btu_buy:
                // The guard still needs payThodId set, even though this button ignores it and
                // always pays with method id 4.
                if (select == null || payThodId == -1) return;
                if (type == 0) {
                    MyApplication.readyCount = 18;
                } else {
                    MyApplication.readyCount = 11;
                }
                presenter.pay(select, context, this, 4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks skip the refresh if the view or presenter has not been set yet.
        if (myGold != null) {
            myGold.setText(getString(R.string.my_gold) + MyApplication.instance.getUserDataBean().getGold());
        }
        if (presenter != null) {
            presenter.loadList();
        }
    }

    @Override
    public void onGoldListLoaded(List<GoldListBean> goldList, int turntableSwitch, String turntableBanner, String turntableUrl, JSONArray payCountries, Map<String, JSONObject> payInfoMap) {
        this.goldList = goldList;
        this.turntableSwitch = turntableSwitch;
        List<PayMethodBean> channelPayMethods = AppUtils.filterPayMethodsByChannel(context, payInfoMap);
        List<PayMethodBean> payMethodBeans = AppUtils.filterPayMethods(payInfoMap);

        // The first channel method becomes the default choice, and the package list is filtered
        // for it.
        payThodId = channelPayMethods.get(0).getPayId();
        showGoldList(payThodId);

        final PayMethodAdapter frontAdapter = new PayMethodAdapter(channelPayMethods, context);
        final PayMethodAdapter moreAdapter = new PayMethodAdapter(payMethodBeans, context);


        // A grid layout manager with three columns is set only for a non-empty list, but both
        // adapters are attached either way.
        if (channelPayMethods.size() > 0) {
            pay.setLayoutManager(new GridLayoutManager(context, 3));
        }
        if (payMethodBeans.size() > 0) {
            morePay.setLayoutManager(new GridLayoutManager(context, 3));
        }
        // Preselects the first channel item so the grid matches the payThodId chosen above.
        frontAdapter.selectedPosition = 0;
        frontAdapter.notifyDataSetChanged();
        pay.setAdapter(frontAdapter);
        morePay.setAdapter(moreAdapter);
        //channel1
        frontAdapter.setOnItemClickListener(new TopUpActivitySelectListener(this, moreAdapter));
        //channel2
        moreAdapter.setOnItemClickListener(new TopUpChannelSelectListener(this, frontAdapter));

    }

    // Shows only the gold packages whose excluded pay ids do not contain the given pay method
    public final void showGoldList(int payMethod) {
        int shown;
        if (goldList != null && !goldList.isEmpty()) {
            List<GoldListBean> goldListBeans = new ArrayList<>();
            for (GoldListBean gold : goldList) {
                shown = 1;
                String[] outPayIds = gold.getOutPayIds().split(",");
                for (String outPayId : outPayIds) {
                    if (outPayId.equals(String.valueOf(payMethod))) {
                        shown = 0;
                    }
                }
                if (shown != 0) {
                    goldListBeans.add(gold);
                }
            }
            TopUpAdapter adapter = new TopUpAdapter(goldListBeans, context);
            adapter.setOnItemClickListener(this);
            glod.setAdapter(adapter);
            // The package grid uses two columns, and it is rebuilt with a new adapter on every
            // call.
            glod.setLayoutManager(new GridLayoutManager(context, 2));
            select = goldListBeans.get(0);
        }
    }

    @Override
    public void onTabSelected2(int jewel) {
        if (myGold != null) {
            // Shows the number passed in, not the stored user gold.
            myGold.setText(getString(R.string.my_gold) + jewel);
        }
    }

    @Override
    public void onGoldRankChanged(int rank) {
        // A rank of 0 leaves the label untouched. Any other rank reloads the balance from the user
        // data.
        if (myGold != null && rank != 0) {
            myGold.setText(getString(R.string.my_gold) + MyApplication.instance.getUserDataBean().getGold());
        }
    }
}
