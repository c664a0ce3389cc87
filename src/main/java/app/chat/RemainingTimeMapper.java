/*
 * Subtracts each elapsed Long from the activity's liveStatusCode, so 60 and 15 give 45. The input
 * is cast to Long, so any other type throws ClassCastException.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class RemainingTimeMapper implements io.reactivex.rxjava3.functions.Function<Object, Object> {

    public final LiveAudioPageActivity activity;

    public RemainingTimeMapper(LiveAudioPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object elapsed) {
        return (activity.liveStatusCode - (Long) elapsed);
    }
}
