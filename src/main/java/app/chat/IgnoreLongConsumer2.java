package app.chat;

public final class IgnoreLongConsumer2 implements h.b.a.e.c {

    public static final IgnoreLongConsumer2 INSTANCE = new IgnoreLongConsumer2();

    @Override
    public final void accept(Object count) {
        // timer ticks are ignored
    }
}
