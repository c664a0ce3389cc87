/*
 * The withdrawal amount field's filter: a money amount, so at most one decimal point and at most two
 * digits after it; input that would break that is refused.
 */
package app.live.core.util;

import android.text.InputFilter;
import android.text.Spanned;

public class AmountInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > 2)) {
            return "";
        }
        return null;
    }
}
