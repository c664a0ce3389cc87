/*
 * PagerAdapter over a fixed list of prebuilt views. The key for each page is the view itself, so
 * isViewFromObject is an identity check.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 基于View的简单ViewPager适配器
 */
public class ViewListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is reused rather than rebuilt, so it must have no parent when added
        // or addView throws.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in views for later reuse.
        container.removeView(views.get(position));
    }
}
