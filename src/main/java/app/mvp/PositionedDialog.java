package app.mvp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.gartevia.show.R;

import app.widget.LoadingDialog;

/**
 * A dialog that inflates a given layout and places its window by gravity, a vertical offset and a
 * share of the screen width. The constructors fill these settings, and onCreate applies them
 * through applyLayout, so they must be set before the dialog is first shown. contentView exposes
 * the inflated root once onCreate has run. A held LoadingDialog can be dismissed through
 * invokeCallback.
 */
public class PositionedDialog extends Dialog {
    public View contentView;
    /**
     * Optional loading dialog closed by invokeCallback; null means nothing to dismiss.
     */
    public LoadingDialog callback;
    public Context context;
    public int gravity;
    public int layoutResId;
    public double widthRatio;
    public int yOffset;

    /**
     * Each constructor sets the defaults (ratio 0.8, centered, no offset) before applying its own
     * arguments, so the later assignments win.
     */
    public PositionedDialog(Context context, int layoutResId) {
        super(context, R.style.CustomTheme_Dialog);
        this.widthRatio = 0.8d;
        this.gravity = Gravity.CENTER;
        this.yOffset = 0;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public PositionedDialog(Context context, int layoutResId, int gravity) {
        super(context, R.style.CustomTheme_Dialog);
        this.widthRatio = 0.8d;
        this.gravity = Gravity.CENTER;
        this.yOffset = 0;
        this.context = context;
        this.layoutResId = layoutResId;
        this.gravity = gravity;
    }

    public PositionedDialog(Context context, int layoutResId, int gravity, double widthRatio) {
        super(context, R.style.CustomTheme_Dialog);
        this.widthRatio = 0.8d;
        this.gravity = Gravity.CENTER;
        this.yOffset = 0;
        this.context = context;
        this.layoutResId = layoutResId;
        this.gravity = gravity;
        this.widthRatio = widthRatio;
    }

    /**
     * Only this constructor uses the DimEnabled theme; the other three use CustomTheme_Dialog.
     */
    public PositionedDialog(Context context, int layoutResId, int gravity, int yOffset, double widthRatio) {
        super(context, R.style.CustomTheme_DimEnabled_Dialog);
        this.widthRatio = 0.8d;
        this.gravity = Gravity.CENTER;
        this.yOffset = 0;
        this.context = context;
        this.layoutResId = layoutResId;
        this.gravity = gravity;
        this.yOffset = yOffset;
        this.widthRatio = widthRatio;
    }

    /**
     * Dismisses the held loading dialog, returns early when none is set, and swallows any
     * exception the dismissal throws.
     */
    public void invokeCallback() {
        try {
            LoadingDialog dialog = this.callback;
            if (dialog == null) {
                return;
            }
            dialog.dismissLoading();
        } catch (Exception unused) {
        }
    }

    // Inflates the layout and sizes the window to a fraction of the screen width.
    public void applyLayout() {
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // attributes below decide the size.
        View inflate = LayoutInflater.from(this.context).inflate(this.layoutResId, null);
        this.contentView = inflate;
        setContentView(inflate);
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Full display metrics supply the screen width that the ratio is applied to.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = this.gravity;
        attributes.y = this.yOffset;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The cast truncates toward zero: a 1080-pixel-wide screen at the default 0.8 gives 864
        // pixels, while the height wraps the content.
        attributes.width = (int) (displayMetrics.widthPixels * this.widthRatio);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the window exists when its attributes are changed.
        applyLayout();
    }
}
