/*
 * Maps each emitted Long tick to 30 minus that tick, so tick 0 yields 30 and tick 12 yields 18.
 */
package app.dialog;

public final class ApplyTimeMapper implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public static final ApplyTimeMapper INSTANCE = new ApplyTimeMapper();

    @Override
    public final Object apply(Object obj) {
        // The cast assumes every item is a Long; any other type throws ClassCastException.
        long it = ((Long) obj).longValue();
        int state = CallRequestDialog.NO_STATE;
        return Long.valueOf(30L - it);
    }
}
