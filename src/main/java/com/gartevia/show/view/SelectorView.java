/*
 * A wheel picker on a ScrollView: the items stand in a column with `offset` empty rows above and
 * below, so the middle row is the selection. When a scroll settles the wheel snaps to the nearest
 * row, colours it, and tells the OnMoveViewListener the selected row (counted with the `offset`
 * empty rows above the items, so item i is reported as offset + i) and its text. With fining on,
 * two thin lines in the gradual colour frame the middle row.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SelectorView extends ScrollView {

    public interface OnMoveViewListener {
        void onMove(int position, String content);
    }

    public interface MoveListener extends OnMoveViewListener {
    }

    public interface ClickListener {
        default void onClick(int position, String content) {
        }
    }

    public final LinearLayout container;
    public final List<String> items = new ArrayList<>();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int offset = 1;
    public int selection;
    public int textSize = 14;
    public int selectedColor = 0xFF000000;
    public int uncheckedColor = 0xFF999999;
    public boolean fining;
    public int itemHeight;
    public OnMoveViewListener onMoveViewListener;
    public ClickListener onClickViewListener;
    public final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (itemHeight == 0) return;
            int index = Math.round(getScrollY() / (float) itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFC9C9C9);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextcolor_selection(int colorRes) {
        selectedColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setTextcolor_unchecked(int colorRes) {
        uncheckedColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setGradual_color(int colorRes) {
        linePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setFining(boolean fining) {
        this.fining = fining;
        setWillNotDraw(false);
    }

    public void setOnMoveViewListener(OnMoveViewListener listener) {
        this.onMoveViewListener = listener;
    }

    public void setOnClickViewListener(ClickListener listener) {
        this.onClickViewListener = listener;
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) container.addView(createItem(""));
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = createItem(items.get(i));
            item.setOnClickListener(v -> {
                setSeletion(index);
                if (onClickViewListener != null) onClickViewListener.onClick(index + offset, items.get(index));
            });
            container.addView(item);
        }
        for (int i = 0; i < offset; i++) container.addView(createItem(""));
        setMinimumHeight(itemHeight * (offset * 2 + 1));
        setSeletion(selection);
    }

    public TextView createItem(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setSingleLine(true);
        view.setText(text);
        return view;
    }

    public void setSeletion(int position) {
        selection = position;
        if (items.isEmpty()) return;
        post(() -> scrollTo(0, selection * itemHeight));
        select(position);
    }

    public void select(int index) {
        if (items.isEmpty()) return;
        index = Math.max(0, Math.min(index, items.size() - 1));
        selection = index;
        for (int i = 0; i < items.size(); i++) {
            ((TextView) container.getChildAt(i + offset)).setTextColor(i == index ? selectedColor : uncheckedColor);
        }
        if (onMoveViewListener != null) onMoveViewListener.onMove(index + offset, items.get(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t % itemHeight != 0) {
            removeCallbacks(settle);
            postDelayed(settle, 100);
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 3);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (fining) {
            float top = getScrollY() + offset * itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
