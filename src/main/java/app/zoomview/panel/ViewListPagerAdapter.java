/*
 * Serves a fixed list of prebuilt views as ViewPager pages, using each view itself as the page
 * key. instantiateItem adds the view at a position to the container, isViewFromObject matches by
 * reference, and destroyItem removes the view again. The container must be a ViewPager, because of
 * the casts.
 */
package app.zoomview.panel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    public List<View> pages;

    public ViewListPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    /**
     * 判断当前显示的view和显示的object相同
     */
    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }

    /**
     * 判断当前view中的标签页
     */
    @Override
    public int getCount() {
        return pages.size();
    }

    /**

     * 根据viewpage中的标签页，建立当前的对象
     * @param container 容器
     * @param position 对象位置
     * @return 新建立的对象
     */
    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        ((ViewPager)container).addView(pages.get(position));
        // Returning the view itself as the key is what allows isViewFromObject to match it by
        // reference.
        return pages.get(position);
    }

    /**
     * 销毁对象，将对应标签页的view杀掉
     * @param container 容器
     * @param position 被销毁的对象
     * @param object 具体的view
     */
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager)container).removeView(pages.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        throw null;
    }

    /**
     * The default implementation returns POSITION_UNCHANGED, so notifyDataSetChanged does not
     * recreate pages that are already instantiated.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }
}
