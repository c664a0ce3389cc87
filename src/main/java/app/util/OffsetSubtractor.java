package app.util;

public final class OffsetSubtractor implements h.b.a.e.d_2 {
    public final int base;

    public OffsetSubtractor(int base) {
        this.base = base;
    }

    @Override // h.b.a.e.d_2
    public final Object apply(Object value) {
        return this.base - (Long) value;
    }
}
