/*
 * Bullet comments ("barrage") of a live room: each added item is built by its ViewFactory, placed on
 * one of the free lines and scrolled from the right edge to beyond the left edge, then removed.
 */
package com.gartevia.show.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BarrageView extends FrameLayout {

    public interface ViewFactory {
        View createView(Context context);
    }

    public int lineCount = 3;
    public int lineHeight;
    public long duration = 6000;
    public int nextLine;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = dp(40);
    }

    public int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void addBarrage(ViewFactory factory) {
        if (factory == null) return;
        final View item = factory.createView(getContext());
        if (item == null) return;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.topMargin = nextLine * lineHeight;
        nextLine = (nextLine + 1) % lineCount;
        addView(item, params);
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", width, -item.getMeasuredWidth());
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(item);
            }
        });
        animator.start();
    }

    /** One item: the sender's round head, nick and the text on a translucent pill. */
    public View createItemView(String headUrl, String nick, String text) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(dp(2), dp(2), dp(10), dp(2));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(dp(16));
        layout.setBackground(background);
        ImageView head = new ImageView(context);
        layout.addView(head, new LinearLayout.LayoutParams(dp(28), dp(28)));
        if (!TextUtils.isEmpty(headUrl)) {
            Glide.with(context).load(headUrl).apply(RequestOptions.circleCropTransform()).into(head);
        }
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        textView.setSingleLine(true);
        textView.setText((nick == null ? "" : nick + ": ") + (text == null ? "" : text));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(6);
        layout.addView(textView, textParams);
        return layout;
    }
}
