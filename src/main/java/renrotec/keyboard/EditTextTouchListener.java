/*
 * On each press of an EditText in a floating window, makes the window registered under the given
 * tag focusable, then asks for the soft keyboard a moment later.
 */
package renrotec.keyboard;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lzf.easyfloat.core.FloatingWindowHelper;
import com.lzf.easyfloat.core.FloatingWindowManager;

/**
 * EditTextTouchListener：焦点处理类
 */
public final class EditTextTouchListener implements View.OnTouchListener {
    public final EditText editText;
    public final String floatTag;

    public EditTextTouchListener(EditText text, String floatTag) {
        this.editText = text;
        this.floatTag = floatTag;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so this runs once per press, not on moves or release.
        if (motionEvent.getAction() == 0) {
            FloatingWindowHelper floatWindow = FloatingWindowManager.INSTANCE.getHelper(this.floatTag);
            if (floatWindow != null) {
                // 只保留 FLAG_NOT_TOUCH_MODAL，使浮窗可以获得焦点
                floatWindow.params.flags = 32;
                floatWindow.windowManager.updateViewLayout(floatWindow.frameLayout, floatWindow.params);
            }
            // Delaying 100 ms lets the window update above apply first; the keyboard is requested
            // even when no window has this tag.
            new Handler(Looper.getMainLooper()).postDelayed(new ShowKeyboardTask(editText), 100L);
        }
        // Returning false leaves the event to the EditText, which still takes focus normally.
        return false;
    }
}
