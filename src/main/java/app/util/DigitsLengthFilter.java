/*
 * Limits the field to nine characters, all digits: returning null keeps an edit and returning ""
 * drops it.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class DigitsLengthFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // For example, 8 characters with nothing selected give appendMax 1, so typing or pasting
        // "12" is dropped entirely.
        int destLength = dest.length() - (dend - dstart);
        int inputLength = end - start;
        int appendMax = 9 - destLength;
        if (appendMax < inputLength) { // 这是检测到超过最大就拦截
            return "";
        }
        if (TextUtils.isEmpty(source)) {
            return null;
        } else {
            if (TextUtils.isDigitsOnly(source)) {
                return null;
            }
            return "";
        }
    }
}
