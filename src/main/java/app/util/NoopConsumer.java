package app.util;

public final class NoopConsumer
        implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    final public void accept(Object tick) {
        Long ignored;
        ignored = (Long) tick;
    }
}
