/*
 * Keeps the home tabs in step with the pager. Only page selection matters: on each selection every
 * tab is reset, then the new page's tab is styled.
 */
package app.home.listeners;

import androidx.viewpager.widget.ViewPager;

import com.gartevia.show.ui.home.HomeFragment;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Resetting first clears the previous tab, so only the selected tab keeps the selected
        // style.
        this.fragment.resetTabStyles();
        this.fragment.selectTab(position);
    }
}
