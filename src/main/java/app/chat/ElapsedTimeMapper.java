package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class ElapsedTimeMapper implements h.b.a.e.d_2 {

    public final LiveVideoPageActivity activity;

    public ElapsedTimeMapper(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object anotherInstance) {
        LiveVideoPageActivity activity = this.activity;
        return (activity.countdownSeconds - (Long) anotherInstance);
    }
}
