package app.util;

import android.os.Vibrator;

public final class VibrationCanceler implements io.reactivex.rxjava3.functions.Action {

    public static final VibrationCanceler INSTANCE = new VibrationCanceler();

    @Override
    public final void run() {
        Vibrator vibrator = LiveUiUtil.vibrator;
        if (vibrator != null) {
            vibrator.cancel();// 取消震动
            LiveUiUtil.vibrator = null;
        }
        io.reactivex.rxjava3.disposables.Disposable pendingTask = LiveUiUtil.pendingTask;
        if (pendingTask != null) {
            pendingTask.dispose();
            LiveUiUtil.pendingTask = null;
        }
    }
}
