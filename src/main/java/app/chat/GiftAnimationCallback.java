/*
 * Runs when a gift is sent from the gift popup. It stores the gift on the video page, shows the
 * send-gift label with a scale animation, starts the page's countdown and, if a presenter exists,
 * asks it to load tasks.
 */
package app.chat;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

/**
 * 礼物动画回调
 */
public final class GiftAnimationCallback implements GiftPopupWindow.GiftSendListener {
    public final LiveRoomHolder holder;

    public GiftAnimationCallback(LiveRoomHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGiftSent(GiftBeanV2 gift) {
        LiveVideoPageActivity activity = holder.activity;
        // The gift is stored on the activity before the label animates and the countdown starts.
        activity.pendingGift = gift;
        Animation anim = AnimationUtils.loadAnimation(activity.context,
                R.anim.scale_gift_anim);
        TextView giftText = (TextView) holder.activity.findCurrentView(R.id.tv_sendGift);
        giftText.setVisibility(View.VISIBLE);
        giftText.startAnimation(anim);
        // The countdown starts once the label is visible; the task load is skipped when presenter
        // is null.
        holder.activity.startCountdown();
        if (holder.activity.presenter != null) {
            holder.activity.presenter.loadTask();
        }
    }
}
