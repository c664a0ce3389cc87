/*
 * Page-change listener for the emoji pager. All three callbacks are empty, and the constructor
 * keeps no reference to the fragment it is given.
 */
package app.photo.emoji;

import androidx.viewpager.widget.ViewPager;

import com.gartevia.show.im.face.FaceFragment;

public class EmojiPageListener implements ViewPager.OnPageChangeListener {
    public EmojiPageListener(FaceFragment faceFragment) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
