/*
 * Writes each countdown value to the activity's tv_sendGift text with an "s" suffix, so 5 shows as
 * "5s". The value is cast to Long, so any other type throws ClassCastException.
 */
package app.chat;

import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class GiftCountdownConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final LiveVideoPageActivity activity;

    public GiftCountdownConsumer(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object timer) {
        ((TextView) activity.findCurrentView(R.id.tv_sendGift))
                .setText((Long)timer + "s");
    }
}
