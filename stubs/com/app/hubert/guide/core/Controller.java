/*
 * Stand-in for NewbieGuide's controller (com.app.hubert.guide, not served): show() lays the first page
 * over the activity's content, the screen dimmed but for the highlights, and remembers its label in
 * the app's preferences; remove() takes it away. A tap on a dismiss id, or anywhere if the page
 * allows it, closes the guide.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private GuideLayout layout;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (layout != null || builder.guidePages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        layout = new GuideLayout(builder.activity, builder.guidePages.get(0));
        content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.label != null) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
    }

    public void remove() {
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
    }

    public boolean isShowing() {
        return layout != null;
    }

    private final class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            if (page.everywhereCancelable) {
                setOnClickListener(v -> remove());
            }
            if (page.layoutResId != 0) {
                View guide = LayoutInflater.from(context).inflate(page.layoutResId, this, false);
                addView(guide);
                if (page.clickToDismissIds != null) {
                    for (int id : page.clickToDismissIds) {
                        View v = guide.findViewById(id);
                        if (v != null) {
                            v.setOnClickListener(x -> remove());
                        }
                    }
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB2000000);
            int[] own = new int[2];
            getLocationInWindow(own);
            for (HighLight h : page.highLights) {
                RectF r = h.getRectF();
                r.offset(-own[0], -own[1]);
                switch (h.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, h.getRound(), h.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(r, clear);
                }
            }
            super.onDraw(canvas);
        }
    }
}
