package app.ui.listeners;

import com.gartevia.show.view.SquareProgressBar;

import app.util.LogUtil;

public final class ProgressEndListener implements SquareProgressBar.OnProgressEndListener {
    public static final ProgressEndListener INSTANCE = new ProgressEndListener();

    @Override
    public final void onProgressFinished() {
        LogUtil.d("TestActivity", "执行结束");
    }
}
