/*
 * Tab listener for the home fragment that passes each newly selected tab to updateTabStyle with
 * true and each unselected tab with false; reselecting a tab changes nothing.
 */
package app.girl;

import com.google.android.material.tabs.TabLayout;
import com.gartevia.show.ui.girl.GirlHomeFragment;

public class HomeTabSelectListener implements TabLayout.OnTabSelectedListener{
    public final GirlHomeFragment fragment;

    public HomeTabSelectListener(GirlHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        GirlHomeFragment.updateTabStyle(fragment, tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        GirlHomeFragment.updateTabStyle(fragment, tab, false);
    }
}
