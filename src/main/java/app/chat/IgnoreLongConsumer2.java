package app.chat;

public final class IgnoreLongConsumer2 implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public static final IgnoreLongConsumer2 INSTANCE = new IgnoreLongConsumer2();

    @Override
    public final void accept(Object count) {
        // timer ticks are ignored
    }
}
