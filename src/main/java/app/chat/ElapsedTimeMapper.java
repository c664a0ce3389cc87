/*
 * Maps an elapsed count to the time left by subtracting it from activity.countdownSeconds, so 10
 * and 3 give 7. The input is cast to Long, so any other type throws ClassCastException.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class ElapsedTimeMapper implements io.reactivex.rxjava3.functions.Function<Object, Object> {

    public final LiveVideoPageActivity activity;

    public ElapsedTimeMapper(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object elapsed) {
        return (activity.countdownSeconds - (Long) elapsed);
    }
}
