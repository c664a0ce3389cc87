/*
 * Applies a given Typeface to the paint used both for measuring and for drawing text, so laid-out
 * widths match what is drawn. Any bold or italic style the paint had that the new typeface lacks
 * is imitated.
 */
package com.gartevia.show.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StrokeTypefaceSpan extends TypefaceSpan {

    //字体
    public final Typeface typeface;

    public StrokeTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        if (tf == null) return;

        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Style bits that the old typeface had and tf lacks are faked. An old bold face with a
        // regular tf turns on fake bold, and a missing italic becomes a -0.25 horizontal skew.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }

}
