/*
 * Swallows each Long emitted to it without acting on it; the shared INSTANCE lets every
 * subscription reuse one object.
 */
package app.mvp;

import com.gartevia.show.base.MyApplication;

public final class IgnoreLongConsumer implements io.reactivex.rxjava3.functions.Consumer<Long> {
    public static final IgnoreLongConsumer INSTANCE = new IgnoreLongConsumer();

    // Ticks are ignored.
    @Override
    public final void accept(Long tick) {
        MyApplication instance = MyApplication.instance;
    }
}
