/*
 * RxJava mapper that returns base minus the incoming Long; for example, base 60 and value 15 give
 * 45.
 */
package app.util;

public final class OffsetSubtractor implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public final int base;

    public OffsetSubtractor(int base) {
        this.base = base;
    }

    @Override
    public final Object apply(Object value) {
        return this.base - (Long) value;
    }
}
