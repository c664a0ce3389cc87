package app.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画过程监听
 */
public class LiveAnimationListener implements Animation.AnimationListener {
    public final JoinAnimationView owner;

    public LiveAnimationListener(JoinAnimationView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LogUtil.log(JoinAnimationView.TAG, "动画执行开始");
        owner.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtil.log(JoinAnimationView.TAG, "动画执行结束");
        owner.container.setVisibility(View.GONE);
        if (owner.queue.size() > 0) {
            owner.queue.remove(0);
            owner.showNext();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
