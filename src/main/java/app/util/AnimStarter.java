package app.util;

import android.view.animation.AnimationUtils;

import com.gartevia.show.R;

/**
 * 延迟执行动画
 */
public final class AnimStarter implements Runnable {
    public final JoinAnimationView owner;

    public AnimStarter(JoinAnimationView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JoinAnimationView self = this.owner;
        LogUtil.log(JoinAnimationView.TAG, "进入:startTranslateAnim()方法");
        if (self.joinAnim == null) {
            LogUtil.log(JoinAnimationView.TAG, "animation == null");
            self.joinAnim = AnimationUtils.loadAnimation(self.context, R.anim.live_join_anim);
            self.joinAnim.setAnimationListener(new LiveAnimationListener(self));
        }
        LogUtil.log(JoinAnimationView.TAG, "调用开始执行动画");
        self.container.startAnimation(self.joinAnim);
    }
}
