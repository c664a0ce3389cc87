/*
 * Feeds a ViewPager from a list of views built beforehand, so no page is inflated here. Each
 * page's view is also its key object, which lets isViewFromObject compare by identity and
 * destroyItem detach that same view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    public final List<View> views = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public BannerPagerAdapter(Context context) {
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // An empty titles list gives "" for every page; otherwise titles needs an entry for each
        // page index or get throws.
        return this.titles.isEmpty() ? "" : this.titles.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.views.get(i);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
