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
        JoinAnimationView self = this.owner;
        self.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtil.log(JoinAnimationView.TAG, "动画执行结束");
        JoinAnimationView self = this.owner;
        self.container.setVisibility(View.GONE);
        if (self.queue.size() > 0) {
            self.queue.remove(0);
            self.showNext();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
