package app.chat;

public final class IgnoreLikeTimerConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public static final IgnoreLikeTimerConsumer INSTANCE = new IgnoreLikeTimerConsumer();

    @Override
    public final void accept(Object count) {
        // timer ticks are ignored
    }
}
