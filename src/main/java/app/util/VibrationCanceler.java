package app.util;

import android.os.Vibrator;

public final class VibrationCanceler implements h.b.a.e.a_2 {

    public static final VibrationCanceler INSTANCE = new VibrationCanceler();

    @Override
    public final void run() {
        Vibrator vibrator = LiveUiUtil.vibrator;
        if (vibrator != null) {
            vibrator.cancel();// 取消震动
            LiveUiUtil.vibrator = null;
        }
        h.b.a.c.b pendingTask = LiveUiUtil.pendingTask;
        if (pendingTask != null) {
            pendingTask.dispose();
            LiveUiUtil.pendingTask = null;
        }
    }
}
