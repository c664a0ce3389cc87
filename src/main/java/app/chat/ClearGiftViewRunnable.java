/*
 * An RxJava action that ends the send-gift countdown display. It finds the current page's gift
 * text view, stops any running animation on it and hides it.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class ClearGiftViewRunnable implements io.reactivex.rxjava3.functions.Action {
    public final LiveAudioPageActivity activity;

    public ClearGiftViewRunnable(LiveAudioPageActivity liveAudioPageActivity) {
        this.activity = liveAudioPageActivity;
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.activity.findCurrentPageViewById(R.id.tv_sendGift);
        textView.clearAnimation();
        // INVISIBLE keeps the view's space in the layout, so nearby views do not move.
        textView.setVisibility(View.INVISIBLE);
    }
}
