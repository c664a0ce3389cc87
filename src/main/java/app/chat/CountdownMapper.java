package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class CountdownMapper implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public static final CountdownMapper INSTANCE = new CountdownMapper();

    @Override
    public final Object apply(Object obj) {
        String str = LiveVideoPageActivity.TAG;
        return Long.valueOf(15 - ((Long) obj).longValue());
    }
}
