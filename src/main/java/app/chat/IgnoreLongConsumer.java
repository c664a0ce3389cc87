package app.chat;

public final class IgnoreLongConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public static final IgnoreLongConsumer INSTANCE = new IgnoreLongConsumer();

    @Override
    public final void accept(Object tick) {
        // The emitted value is not used.
    }
}
