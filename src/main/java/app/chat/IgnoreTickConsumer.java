package app.chat;

public final class IgnoreTickConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public static final IgnoreTickConsumer INSTANCE = new IgnoreTickConsumer();

    @Override
    public final void accept(Object tick) {
        // The emitted value is not used.
    }
}
