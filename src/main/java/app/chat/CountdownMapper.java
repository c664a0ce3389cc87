/*
 * Turns a Long elapsed count into seconds left of fifteen, so tick 3 becomes 12.
 */
package app.chat;

public final class CountdownMapper implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public static final CountdownMapper INSTANCE = new CountdownMapper();

    @Override
    public final Object apply(Object elapsed) {
        return Long.valueOf(15 - ((Long) elapsed).longValue());
    }
}
