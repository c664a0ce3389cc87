/*
 * Loading dialog that avoids flicker: showWithDelay only shows it after 500 ms, and
 * dismissWithDelay keeps it up for at least 500 ms once shown. shownAt, showScheduled,
 * hideScheduled and dismissing are shared by the two request methods and the two runnables, which
 * all run on the handler's thread. Both runnables are removed when the dialog detaches from its
 * window.
 */
package app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.util.LiveUiUtil;

/**
 * 加载中动画
 */
public class LoadingDialog extends Dialog {
    public boolean cancelable = true;
    public TextView messageView;
    public long shownAt = -1;
    public boolean hideScheduled = false;
    public boolean showScheduled = false;
    public boolean dismissing = false;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the constructing
     * thread, which must have one.
     */
    public Handler handler = new Handler();
    public Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomTheme_Dialog);
        this.context = context;
    }

    public void dismissWithDelay() {
        dismissing = true;
        this.handler.removeCallbacks(this.showRunnable);
        this.showScheduled = false;
        long showDuration = System.currentTimeMillis() - this.shownAt;
        // Example: shown at 1000 and dismiss requested at 1200 gives 200 ms shown, so the hide is
        // posted 300 ms later. A dialog never shown (shownAt -1), or shown 500 ms or more ago, is
        // dismissed at once.
        if (showDuration < 500L && this.shownAt != -1) {
            if (!this.hideScheduled) {
                this.handler.postDelayed(this.hideRunnable, 500L - showDuration);
                this.hideScheduled = true;
            }
        } else {
            dismiss();
        }
    }

    public void showWithDelay() {
        this.shownAt = -1;
        dismissing = false;
        this.handler.removeCallbacks(this.hideRunnable);
        this.hideScheduled = false;
        if (!this.showScheduled) {
            this.handler.postDelayed(this.showRunnable, 500L);
            this.showScheduled = true;
        }
    }

    public void showLoading() {
        showWithDelay();
    }

    public void showDialog() {
        showWithDelay();
    }

    public void startLoading() {
        showWithDelay();
    }

    public void dismissLoading() {
        dismissWithDelay();
    }

    public void dismissDialog() {
        dismissWithDelay();
    }

    public void hideDialog() {
        dismissWithDelay();
    }

    public void stopLoading() {
        dismissWithDelay();
    }

    public void hideLoading() {
        dismissWithDelay();
    }

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideScheduled = false;
            shownAt = -1;
            try {
                // The context must be an Activity; any other context throws on the cast, which is
                // swallowed, so nothing happens.
                if (LiveUiUtil.isActivityGone((Activity) context)) {
                    return;
                }
                dismiss();
            } catch (Exception ignore) {
            }
        }
    };

    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showScheduled = false;
            // A dismiss requested during the delay wins, and the dialog is never shown.
            if (!dismissing) {
                shownAt = System.currentTimeMillis();
                try {
                    if (LiveUiUtil.isActivityGone((Activity) context)) {
                        return;
                    }
                    show();
                } catch (Exception ignore) {
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        this.messageView = findViewById(R.id.msg);
        MyApplication application = MyApplication.instance;
        // cancelable must be set before the dialog is first shown, since it is read only here.
        if (!this.cancelable)
            setCancelable(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.removeCallbacks(this.showRunnable);
        this.hideScheduled = false;
        this.showScheduled = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without reaching the superclass, so its default handling is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return super.onKeyDown(keyCode, event);
    }
}
