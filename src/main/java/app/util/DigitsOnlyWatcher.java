/*
 * Keeps an EditText digits-only by rewriting its text after each edit and moving the cursor to the
 * end.
 */
package app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class DigitsOnlyWatcher implements TextWatcher {

    public final EditText editText;

    public DigitsOnlyWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null || TextUtils.isEmpty(s.toString()) || TextUtils.isDigitsOnly(s.toString())) {
            return;
        }

        // Calling setText runs this watcher again, but the new text is empty or all digits, so the
        // early return stops the loop. For example, "a1b2" becomes "12" and the cursor moves to
        // position 2.
        editText.setText(s.toString().replaceAll("\\D", ""));
        //光标定位到最后
        editText.setSelection(editText.getText().length());
    }
}
