/*
 * Identity time interpolator: the output fraction equals the input, giving constant-speed
 * animation.
 */
package app.ui;

import android.animation.TimeInterpolator;

/**
 * 线性处理
 */
public class LinearInterpolator2 implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
