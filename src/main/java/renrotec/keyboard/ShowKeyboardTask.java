/*
 * Asks the input method service to show the soft keyboard for one EditText; EditTextTouchListener
 * posts it after making the floating window focusable.
 */
package renrotec.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * ShowKeyboardTask：弹出键盘
 */
public final class ShowKeyboardTask implements Runnable {
    public final EditText editText;

    public ShowKeyboardTask(EditText text) {
        this.editText = text;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flag 0 requests neither implicit nor forced showing, and a missing service is
            // skipped.
            inputMethodManager.showSoftInput(editText, 0);
        }
    }
}
