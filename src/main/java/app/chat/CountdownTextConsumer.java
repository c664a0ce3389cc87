/*
 * Writes each countdown value into the current page's send-gift text view with an "s" suffix, so
 * 12 is shown as "12s".
 */
package app.chat;

import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class CountdownTextConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final LiveAudioPageActivity activity;

    public CountdownTextConsumer(LiveAudioPageActivity liveAudioPageActivity) {
        this.activity = liveAudioPageActivity;
    }

    /**
     * The value must be a Long, and the view is looked up again on every call.
     */
    @Override
    public final void accept(Object remainingSeconds) {
        ((TextView) this.activity.findCurrentPageViewById(R.id.tv_sendGift)).setText(((Long) remainingSeconds) + "s");
    }
}
