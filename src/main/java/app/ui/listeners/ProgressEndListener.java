/*
 * Shared stateless listener for square progress bars that only writes a debug log on completion;
 * reuse INSTANCE instead of creating more.
 */
package app.ui.listeners;

import com.gartevia.show.view.SquareProgressBar;

import app.util.LogUtil;

public final class ProgressEndListener implements SquareProgressBar.OnTaskListener {
    public static final ProgressEndListener INSTANCE = new ProgressEndListener();

    @Override
    public final void onComplete() {
        LogUtil.d("TestActivity", "执行结束");
    }
}
