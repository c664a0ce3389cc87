/*
 * Shows sent and received gift records as two GiftRecordingFragment tabs in a ViewPager linked to
 * a TabLayout. initParams fills titles and fragments in the same order and gives both to
 * FragmentTabAdapter. It then swaps each tab's view for a custom label. A selection listener calls
 * updateTabStyle so only the current tab's label looks selected. The back icon finishes the
 * activity.
 */
package com.gartevia.show.ui.message.giftrecording;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import app.live.photo.FragmentTabAdapter;

import java.util.ArrayList;

/**
 * 我的礼物
 */

public class GiftRecordingActivity extends BaseActivity implements View.OnClickListener {

    public TabLayout tabLayout ;
    public ViewPager viewPager ;
    /**
     * Titles and fragments are read by position, so index i in one must describe index i in the
     * other.
     */
    public ArrayList<String> titles = new ArrayList<>() ;;
    public ArrayList<Fragment> fragments = new ArrayList<>() ;

    /**
     * Requires the custom tab view set in initParams, since getCustomView is null otherwise. A
     * selected label gets size 18 and colorFA7268; an unselected one gets size 14 and colorDCDCDC.
     */
    public static void updateTabStyle(GiftRecordingActivity view, TabLayout.Tab tab, boolean selected) {
        TextView textView =tab.getCustomView().findViewById(R.id.tabText);
        if (selected) {
            textView.setSelected(true);
            textView.setTextSize(18);
            textView.setTextColor(view.getResources().getColor(R.color.colorFA7268));
        } else {
            textView.setSelected(false);
            textView.setTextSize(14);
            textView.setTextColor(view.getResources().getColor(R.color.colorDCDCDC));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than iv_back fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initParams() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.prensent_record));
        findViewById(R.id.iv_back).setOnClickListener(this);
        titles.add(getString(R.string.sent));
        titles.add(getString(R.string.received));
        // type 1: sent gifts, type 2: received gifts
        fragments.add(new GiftRecordingFragment(1));
        fragments.add(new GiftRecordingFragment(2));
        // Linking before setAdapter lets the TabLayout build its tabs from the adapter when it is
        // set, so getTabAt(i) below returns a tab for each page.
        tabLayout.setupWithViewPager(viewPager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(),fragments,titles) ;
        viewPager.setAdapter(adapter);
        // Tab 0 is already selected when the loop runs, and the listener is only added afterwards.
        // So the loop applies the selected styling to tab 0 directly, or it would never get it.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_select_attention);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tabText).setSelected(true);
                ((TextView)tab.getCustomView().findViewById(R.id.tabText)).setTextSize(18);
                ((TextView)tab.getCustomView().findViewById(R.id.tabText)).setTextColor(getResources().getColor(R.color.colorFA7268));
            }
            ((TextView)tab.getCustomView().findViewById(R.id.tabText)).setText(titles.get(i));
        }

        // Each switch produces an unselect for the old tab and a select for the new one; a
        // reselect leaves the labels unchanged.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(GiftRecordingActivity.this,tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(GiftRecordingActivity.this,tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        // initParams looks up tabLayout, viewPager, tv_title and iv_back in this layout.
        return R.layout.activity_gift_recording;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
