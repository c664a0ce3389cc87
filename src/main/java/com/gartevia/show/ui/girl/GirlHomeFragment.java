/*
 * Builds the home screen as three tabbed pages: Hot and VIP user lists, plus an audio party room
 * list. The tabs get a custom view, where the selected tab is large and dark and the others are
 * small and gray. The style of the first tab is set here, and updateTabStyle restyles tabs when
 * the selection changes. The starting page comes from the home index in the app's init
 * configuration.
 */
package com.gartevia.show.ui.girl;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.live.AudioListFragment;

import app.girl.HomeTabSelectListener;
import app.live.photo.FragmentTabAdapter;

import java.util.ArrayList;

public class GirlHomeFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gril_home;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);

        // The numbers are list types passed to GirlListFragment, which sends them as the request
        // type.
        GirlListFragment hotListFragment = new GirlListFragment(1);
        GirlListFragment vipListFragment = new GirlListFragment(5);
        new GirlListFragment(3);
        AudioListFragment audioListFragment = new AudioListFragment();

        // The order of fragments and titles must match, because page i is shown under
        // titles.get(i).
        fragments.add(hotListFragment);
        fragments.add(audioListFragment);
        fragments.add(vipListFragment);
        titles.add(getString(R.string.Hot));
        titles.add("Party Room");
        titles.add(getString(R.string.vip));
        tabLayout.setupWithViewPager(viewPager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        // 设置自定义 `Tab` 样式
        int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Every tab gets the same custom layout; only the first tab is styled as selected at
            // creation.
            tab.setCustomView(R.layout.tab_select);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tabText).setSelected(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tabText)).setTextSize(21);
                ((TextView) tab.getCustomView().findViewById(R.id.tabText))
                        .setTextColor(getResources().getColor(R.color.color333333));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tabText)).setText(titles.get(i));
        }

        // 处理tab切换
        tabLayout.addOnTabSelectedListener(new HomeTabSelectListener(this));

        // Home index 8 opens Hot (page 0), 3 opens Party Room (page 1) and 7 opens VIP (page 2);
        // any other value falls back to Hot.
        int homeIndex = MyApplication.instance.getInitBean().getHomeConfigParam().getIndex();
        if (homeIndex == 8) {
            viewPager.setCurrentItem(0);
        } else if (homeIndex == 3) {
            viewPager.setCurrentItem(1);
        } else if (homeIndex == 7) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    // 设置被选中 `Tab` 样式
    public static void updateTabStyle(GirlHomeFragment fragment, TabLayout.Tab tab, boolean
            selected) {
        // Requires the tab to already have the custom tab_select view set in initParams. Selected
        // tabs use 21sp dark text, and unselected tabs use 12sp gray text.
        TextView tabName = tab.getCustomView().findViewById(R.id.tabText);
        if (selected) {
            tabName.setSelected(true);
            tabName.setTextSize(21);
            tabName.setTextColor(fragment.getResources().getColor(R.color.color333333));


        } else {
            tabName.setSelected(false);
            tabName.setTextSize(12);
            tabName.setTextColor(fragment.getResources().getColor(R.color.color8F8F8F));

        }
    }

}
