/*
 * Rx consumer that ignores every value; a single shared instance is enough since it holds no
 * state.
 */
package app.chat;

/**
 * 不做任何处理的消费者
 */
public final class NoopConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    public void accept(Object o) {
    }
}
