package app.dialog;

public final class NoOpConsumer implements h.b.a.e.c {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object obj) {
        ((Long) obj).longValue();
        int state = LiveCallDialog.NO_STATE;
    }
}
