/*
 * Stand-in for the gift library's banner animation (org.dync.giftlibrary, not served): a banner
 * slides in from the left, its count pops when it grows, and it fades out upwards.
 */
package org.dync.giftlibrary.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class CustormAnim {

    public void startAnim(View banner) {
        float from = -banner.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator slide = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, from, 0f);
        slide.setDuration(300);
        slide.start();
    }

    public void comboAnim(View count) {
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(count, View.SCALE_X, 1.6f, 1f),
                ObjectAnimator.ofFloat(count, View.SCALE_Y, 1.6f, 1f));
        pop.setDuration(200);
        pop.start();
    }

    public AnimatorSet endAnim(View banner) {
        AnimatorSet out = new AnimatorSet();
        out.playTogether(ObjectAnimator.ofFloat(banner, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(banner, View.TRANSLATION_Y, 0f, -banner.getHeight()));
        out.setDuration(300);
        return out;
    }
}
