package app.home.listeners;

import androidx.viewpager.widget.ViewPager;

import com.gartevia.show.ui.home.HomeFragment;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment2) {
        this.fragment = fragment2;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
        this.fragment.resetTabStyles();
        this.fragment.selectTab(i);
    }
}
