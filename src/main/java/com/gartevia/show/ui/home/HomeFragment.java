/*
 * Hosts three child fragments in a pager: featured at position 0, recommend at 1 and new-people at
 * 2. It also keeps the three tab labels styled to show which page is selected. initParams looks up
 * the views, and initView uses them to build the pager and pick the start tab from the home-config
 * index, so initParams must run first. Tab clicks and EventBus code 1022 go through selectTab,
 * which resets all labels and then highlights one. The class also opens the recharge dialog,
 * search and rank pages, toggles the free label on resume, and builds a nation list headed by an
 * "All Countries" entry.
 */
package com.gartevia.show.ui.home;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.presenter.HomePresenter;
import com.gartevia.show.ui.live.AudioListFragment;
import com.gartevia.show.ui.live.LiveListFragment;
import com.gartevia.show.view.NoScrollViewPager;

import app.dialog.RechargeDialog;
import app.home.listeners.HomeClickListener;
import app.home.listeners.HomePageChangeListener;
import app.live.photo.FragmentTabAdapter;
import app.util.AppUtils;
import app.view.NationSearchCallback;
import app.common.helper.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements NationSearchCallback, View.OnClickListener {

    // default fragment index
    public static final int DEFAULT_TAB = 0;
    /**
     * Null until onNationsLoaded; after that, an "All Countries" entry with id 0 followed by the
     * loaded nations.
     */
    public List<NationBean> nations;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public RecommendFragment recommendFragment;
    public NewPeopleFragment newPeopleFragment;
    public FeaturedV3Fragment featuredFragment;
    public NoScrollViewPager viewPager;
    public TextView featuredTab;
    public TextView recommendTab;
    public TextView newPeopleTab;
    public TextView freeText;

    @Override
    public void initView() {


        recommendFragment = new RecommendFragment();
        newPeopleFragment = new NewPeopleFragment();
        featuredFragment= new FeaturedV3Fragment();
        LiveListFragment liveListFragment = new LiveListFragment();
        new AudioListFragment();


        // The order of these adds fixes the pager positions that selectTab and the config mapping
        // below rely on.
        fragments.add(featuredFragment);
        fragments.add(recommendFragment);
        fragments.add(newPeopleFragment);
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);


        // Config index 4 or 8 opens position 1, index 7 opens position 2, and any other value
        // opens DEFAULT_TAB; for example, index 7 selects the new-people page.
        int pos = MyApplication.instance.getInitBean().getHomeConfigParam().getIndex();
        if (pos == 4 || pos == 8) {
            viewPager.setCurrentItem(1);
            resetTabStyles();
            highlightTab(recommendTab);
        } else if (pos == 7) {
            viewPager.setCurrentItem(2);
            resetTabStyles();
            highlightTab(newPeopleTab);
        } else {
            viewPager.setCurrentItem(DEFAULT_TAB);
            resetTabStyles();
            highlightTab(featuredTab);
        }

        // The bottom bar is made visible only when the user's sex value is 1 and the host is
        // MainActivity.
        if (MyApplication.instance.getUserDataBean().getSex() == 1) {
            if (context instanceof MainActivity) {
                rootView.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            }
        }


        // The click listener is attached whether or not the bottom bar was made visible.
        rootView.findViewById(R.id.rl_bottom).setOnClickListener(new HomeClickListener(this));
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }


    @Override
    public void initParams() {
        EventBus.getDefault().register(this);
        featuredTab = rootView.findViewById(R.id.tv1);
        recommendTab = rootView.findViewById(R.id.tv2);
        newPeopleTab = rootView.findViewById(R.id.tv3);
        viewPager = rootView.findViewById(R.id.viewPager);
        featuredTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
        newPeopleTab.setOnClickListener(this);


        TextView tvRandomPrice = rootView.findViewById(R.id.tv_randomPrice);
        tvRandomPrice.setText(MyApplication.instance.getInitBean().getMatchParam().getMatchPrice() + "/min");


        freeText = rootView.findViewById(R.id.tv_free);

    }

    /**
     * Puts all three labels back to 15sp, color333333 and normal style; callers then highlight one
     * of them.
     */
    public final void resetTabStyles() {
        featuredTab.setTextColor(getResources().getColor(R.color.color333333));
        featuredTab.setTextSize(15);
        featuredTab.setTypeface(Typeface.create(featuredTab.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        featuredTab.invalidate();

        recommendTab.setTextColor(getResources().getColor(R.color.color333333));
        recommendTab.setTextSize(15);
        recommendTab.setTypeface(Typeface.create(recommendTab.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        recommendTab.invalidate();

        newPeopleTab.setTextColor(getResources().getColor(R.color.color333333));
        newPeopleTab.setTextSize(15);
        newPeopleTab.setTypeface(Typeface.create(newPeopleTab.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        newPeopleTab.invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean event) {

        switch (event.getCode()) {
            // Code 1022 switches back to the featured tab.
            case 1022:
                selectTab(0);
                break;
            default:
                break;
        }

    }

    public final void selectTab(int pos) {
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }

        // Position 0 highlights featured and 1 highlights recommend; any other value highlights
        // new-people, matching the three fragments in order.
        if (pos == 0) {
            //设置tab样式
            resetTabStyles();
            highlightTab(featuredTab);
        } else if (pos == 1) {
            //设置tab样式
            resetTabStyles();
            highlightTab(recommendTab);

        } else {
            //设置tab样式
            resetTabStyles();
            highlightTab(newPeopleTab);


        }
    }

    /**
     * Marks the selected label at 20sp in colorFF784AF9, larger than the 15sp that resetTabStyles
     * sets.
     */
    public final void highlightTab(TextView tab) {
        tab.setTypeface(tab.getTypeface(), Typeface.NORMAL);
        tab.setTextColor(getResources().getColor(R.color.colorFF784AF9));
        tab.setTextSize(20);
        tab.invalidate();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                //设置tab样式
                resetTabStyles();
                selectTab(0);
                break;
            case R.id.tv2:
                //设置tab样式
                resetTabStyles();
                selectTab(1);
                break;
            case R.id.tv3:
                //设置tab样式

                resetTabStyles();
                selectTab(2);
                break;
            case R.id.lin_gold:
                // Sets readyCount to 1 and shows the recharge dialog, then gives it the host
                // activity and passes it with an empty builder and an empty string to
                // registerWithDialog.
                MyApplication.readyCount = 1;
                RechargeDialog rechargeDialog = RechargeDialog.getInstance(context,true);
                rechargeDialog.show();
                rechargeDialog.activity = getActivity();
                StringBuilder builder = new StringBuilder();
                StringUtils.registerWithDialog(MyApplication.instance, builder, "", rechargeDialog);
                break;
            case R.id.iv_search:
                startActivityByClass(SearchActivity.class);
                break;
            case R.id.iv_rank:
                AppUtils.openRankPage(context);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // freeText is looked up in initParams; until then onResume returns early.
        if (freeText == null) {
            return;
        }

        // Checked on every resume: a call time of 0 hides the free label, and any other value
        // shows it.
        if (MyApplication.instance.getUserDataBean().getCallTime() == 0) {
            this.freeText.setVisibility(View.GONE);
        } else {
            this.freeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNationsLoaded(List<NationBean> nations) {
        // Builds a new list on each call, so repeated loads do not pile up; the synthetic entry
        // sits at index 0 with id 0 and its name stored under key 1.
        this.nations = new ArrayList<>();
        NationBean allItem = new NationBean();
        HashMap<Integer, String> hm = new HashMap<>();
        hm.put(1, "All Countries");
        allItem.setAreaName(hm);
        allItem.setId(0);
        allItem.setResourceId(R.drawable.select_country);
        this.nations.add(allItem);
        this.nations.addAll(nations);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initListener() {

    }


}
