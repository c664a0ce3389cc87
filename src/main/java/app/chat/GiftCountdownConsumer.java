package app.chat;

import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class GiftCountdownConsumer implements h.b.a.e.c {

    public final LiveVideoPageActivity activity;

    public GiftCountdownConsumer(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object timer) {
        LiveVideoPageActivity activity = this.activity;
        ((TextView) activity.findCurrentView(R.id.tv_sendGift))
                .setText((Long)timer + "s");
    }
}
