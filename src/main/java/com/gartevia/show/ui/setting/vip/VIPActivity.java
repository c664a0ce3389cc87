/*
 * Runs the VIP screen: it shows the user's name, avatar and VIP expiry, lists VIP plans in a
 * horizontal row and feature pages in a banner, and starts payment through the presenter.
 * initListener asks the presenter for the VIP list. The answer arrives in onVipInfoLoaded, which
 * stores payInfoMap, and both ways of paying need that map. Tapping a plan pays at once with entry
 * "4" of the map, and the buy button opens a dialog for the user to pick a method. A successful
 * payment, event code 1020 or onRetry each mark the user as VIP and reload the list.
 */
package com.gartevia.show.ui.setting.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.PayMethodBean;
import com.gartevia.show.bean.VIPListBeanV2;
import com.gartevia.show.bean.VipFunctionBean;
import com.gartevia.show.presenter.VIPPresenter;
import com.gartevia.show.ui.setting.set.FeedbackActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.adapter.VipFunctionAdapter;
import app.view.VipInfoCallback;
import app.dialog.PayMethodDialog;
import app.util.LiveUiUtil;
import app.util.AppUtils;
import app.util.ImageLoader;
import ui.vip.adapter.VipAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Vip 配置
 */

public class VIPActivity extends BaseActivity<VIPPresenter> implements VipInfoCallback, View.OnClickListener, VipAdapter.OnVipSelectedListener {

    public RecyclerView vipView;
    public Banner vipBanner;
    /**
     * Read once in initParams. At 2 the expiry label shows the no-VIP text instead of a date.
     */
    public Integer vipStatus;

    public TextView vipTime;

    /**
     * Plan last tapped. The buy button needs it and does nothing while it is null.
     */
    public VIPListBeanV2 select;

    public static final int TYPE_NONE = 0;

    /**
     * Filled only by onVipInfoLoaded and keyed by pay method id as a string.
     */
    public Map<String, JSONObject> payInfoMap;
    /**
     * Holds the banner's feature adapter, not the plan adapter, so onPause can clear the banner's
     * images.
     */
    public VipFunctionAdapter adapter;


    @Override
    public void onPaySuccess() {
        MyApplication.instance.getUserDataBean().setIsVip(1);
        presenter.loadVipList();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBusBean) {
        // Code 1020 is handled the same way as onPaySuccess.
        if (eventBusBean.getCode() == 1020) {
            MyApplication.instance.getUserDataBean().setIsVip(1);
            presenter.loadVipList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vipactivity;
    }


    @Override
    public void initView() {
    }

    @Override
    public void initParams() {

        vipBanner = findViewById(R.id.banner);

        FirebaseAnalytics.getInstance(context).logEvent("pageview_Vip", null);
        //VIP 标题
        TextView afterTitle = findViewById(R.id.tv_after);
        TextView title = findViewById(R.id.tv_title);
        title.setText(getString(R.string.vip));
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.feedback));
        tv_right.setVisibility(View.VISIBLE);
        TextView userName = findViewById(R.id.tv_userName);
        vipTime = findViewById(R.id.tv_vipTime);
        ImageView userIcon = findViewById(R.id.iv_userHeadImg);
        userName.setText(MyApplication.instance.getUserDataBean().getNick());
        //加载 用户的头像
        ImageLoader.getInstance().loadImage(context, userIcon, MyApplication.instance.getUserDataBean().getHeadImg());

        vipStatus = MyApplication.instance.getUserDataBean().getIsVip();

        //VIP 的相关信息
        vipView = findViewById(R.id.recycler);

        tv_right.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_buyVip).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        //加载 用户的vip 信息
        presenter.loadVipList();
        presenter.initGoogle(this, context);
    }

    @Override
    public void onVipInfoLoaded(List<VIPListBeanV2> vipListBeans, List<VipFunctionBean> vipFunctionBeans, long totalSec, Map<String, JSONObject> payInfoMap) {

        this.payInfoMap = payInfoMap;

        // Expiry equals the current epoch seconds plus totalSec. A totalSec of 86400 gives a time
        // one day from now, in the pattern yyyy-MM-dd hh:mm:ss.
        vipTime.setText(vipStatus == 2 ? getString(R.string.no_vip) : String.format(getString(R.string.expired_vip), AppUtils.formatTimestampSec("yyyy-MM-dd hh:mm:ss", System.currentTimeMillis() / 1000L + totalSec)));
        VipAdapter adapter = new VipAdapter(vipListBeans);
        adapter.setOnItemClickListener(this::onVipSelected);
        //vip 列表加载
        vipView.setAdapter(adapter);
        vipView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The local plan adapter named adapter is a different object from this field.
        this.adapter = new VipFunctionAdapter(vipFunctionBeans, this);
        vipBanner.addBannerLifecycleObserver(this).setAdapter(this.adapter).setIndicator(new CircleIndicator(this));
    }

    @Override
    public void onVipSelected(VIPListBeanV2 value) {
        if (value == null) return;
        this.select = value;
        Gson gson = new Gson();
        // Entry "4" is converted to text and parsed with Gson into a PayMethodBean. Its pay id and
        // coin type start the payment with no confirmation step.
        JSONObject topUpInfo = payInfoMap.get("4");
        PayMethodBean payMethodBean = gson.fromJson(topUpInfo.toString(), PayMethodBean.class);
        presenter.pay(select, payMethodBean.getPayId(), payMethodBean.getCoinType());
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

            case R.id.tv_buyVip:
                // An intent type of 1 writes 6 and any other type writes 2. Both this value and
                // the click event are recorded before the checks below, so they happen even if no
                // plan is selected.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    MyApplication.readyCount = 6;
                } else {
                    MyApplication.readyCount = 2;
                }
                FirebaseAnalytics.getInstance(context).logEvent("Click_Vip_Open", null);
                if (select == null || presenter == null) return;
                // Without the pay map from onVipInfoLoaded, the dialog has no methods to offer, so
                // the click stops here.
                if (payInfoMap == null) return;
                PayMethodDialog dialog = new PayMethodDialog(this, payInfoMap, new PayMethodDialog.PayCallback() {
                    @Override
                    public void onPaySelected(int payId, int coinType) {
                        // The dialog passes back the pay id and coin type the user picked, and
                        // they are used with the selected plan.
                        presenter.pay(select, payId, coinType);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        boolean destroyed;
        destroyed = LiveUiUtil.isActivityGone(this);
        // Clears Glide requests on the banner views only when LiveUiUtil reports the activity as
        // gone. A normal pause keeps the images.
        if (destroyed) {
            if (adapter != null && adapter.views != null && !adapter.views.isEmpty()) {
                for (View view : adapter.views) {
                    if (view != null)
                        Glide.with(adapter.context).clear(view);
                }
            }
        }
    }

    @Override
    public void onRetry() {
        MyApplication.instance.getUserDataBean().setIsVip(1);
        presenter.loadVipList();
    }
}
