/*
 * Click handler for tabs: the clicked view's tag holds its page index, which either moves the
 * attached ViewPager or, without one, selects the tab directly.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gartevia.show.view.ModifyTabLayout;

/**
 * tab监听
 */
public class TabClickListener implements View.OnClickListener {
    public final ModifyTabLayout tabLayout;

    public TabClickListener(ModifyTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void onClick(View v) {
        // A null or non-numeric tag throws here.
        int page = Integer.parseInt(v.getTag().toString());
        ViewPager viewPager = this.tabLayout.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(page);
        } else {
            this.tabLayout.selectTab(page);
        }
    }
}
