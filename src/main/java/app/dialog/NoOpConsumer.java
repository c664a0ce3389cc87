package app.dialog;

/**
 * Consumes each tick and discards it; only the Long cast has any effect.
 */
public final class NoOpConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object obj) {
        ((Long) obj).longValue();
        int state = CallRequestDialog.NO_STATE;
    }
}
