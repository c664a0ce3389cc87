package app.dialog;

public final class ApplyTimeMapper implements h.b.a.e.d_2 {
    public static final ApplyTimeMapper INSTANCE = new ApplyTimeMapper();

    @Override
    public final Object apply(Object obj) {
        long it = ((Long) obj).longValue();
        int state = LiveCallDialog.NO_STATE;
        return Long.valueOf(30L - it);
    }
}
