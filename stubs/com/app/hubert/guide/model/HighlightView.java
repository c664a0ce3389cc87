/*
 * Stand-in for NewbieGuide's view highlight (com.app.hubert.guide, not served): a view's bounds on
 * the screen, grown by padding on each side.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighlightView implements HighLight {
    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;

    public HighlightView(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public RectF getRectF() {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new RectF(at[0] - padding, at[1] - padding, at[0] + view.getWidth() + padding, at[1] + view.getHeight() + padding);
    }
}
