package renrotec.keyboard;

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
        EditText text = this.editText;
        InputMethodManager inputMethodManager = (InputMethodManager) text.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(text, 0);
        }
    }
}
