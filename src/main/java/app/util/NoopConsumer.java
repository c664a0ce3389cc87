package app.util;

public final class NoopConsumer
        implements h.b.a.e.c {

    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    final public void accept(Object obj) {
        Long l1;
        l1 = (Long) obj;
    }
}
