/*
 * Rx action that stops the send-gift label's animation on the video page and hides the label.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

/**
 * 隐藏礼物动画任务
 */
public final class HideGiftRunnable implements io.reactivex.rxjava3.functions.Action {

    public final LiveVideoPageActivity activity;

    public HideGiftRunnable(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TextView giftText = (TextView) activity.findCurrentView(R.id.tv_sendGift);
        // Clearing the animation first keeps it from still drawing the label after it is hidden;
        // INVISIBLE keeps the label's layout space.
        giftText.clearAnimation();
        giftText.setVisibility(View.INVISIBLE);
    }
}
