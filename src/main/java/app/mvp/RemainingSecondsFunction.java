package app.mvp;

import com.gartevia.show.base.MyApplication;

public final class RemainingSecondsFunction implements io.reactivex.rxjava3.functions.Function {
    public static final RemainingSecondsFunction INSTANCE = new RemainingSecondsFunction();

    // Maps the elapsed tick count to the seconds left of a 30 second countdown.
    @Override
    public final Object apply(Object obj) {
        Long elapsed = (Long) obj;
        MyApplication instance = MyApplication.instance;
        return 30L - elapsed;
    }
}
