package app.mvp;

import com.gartevia.show.base.MyApplication;

public final class RemainingSecondsFunction implements io.reactivex.rxjava3.functions.Function<Long, Long> {
    public static final RemainingSecondsFunction INSTANCE = new RemainingSecondsFunction();

    // Maps the elapsed tick count to the seconds left of a 30 second countdown.
    @Override
    public final Long apply(Long elapsed) {
        MyApplication instance = MyApplication.instance;
        return 30L - elapsed;
    }
}
