/*
 * Stand-in for NewbieGuide's highlight (com.app.hubert.guide, not served): an area of the screen the
 * guide leaves uncovered.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;

public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    Shape getShape();

    int getRound();

    /** The area in the coordinates of the given view's window. */
    RectF getRectF();
}
