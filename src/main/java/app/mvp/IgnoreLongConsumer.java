package app.mvp;

import com.gartevia.show.base.MyApplication;

public final class IgnoreLongConsumer implements h.b.a.e.c {
    public static final IgnoreLongConsumer INSTANCE = new IgnoreLongConsumer();

    // Ticks are ignored.
    @Override
    public final void accept(Object obj) {
        MyApplication instance = MyApplication.instance;
    }
}
