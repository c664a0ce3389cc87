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
        LogUtil.log(JoinAnimationView.TAG, "进入:startTranslateAnim()方法");
        if (owner.joinAnim == null) {
            LogUtil.log(JoinAnimationView.TAG, "animation == null");
            owner.joinAnim = AnimationUtils.loadAnimation(owner.context, R.anim.live_join_anim);
            owner.joinAnim.setAnimationListener(new LiveAnimationListener(owner));
        }
        LogUtil.log(JoinAnimationView.TAG, "调用开始执行动画");
        owner.container.startAnimation(owner.joinAnim);
    }
}
