/*
 * Holds the look of a dark popup with a pointing arrow. The constructor converts fixed dp sizes to
 * pixels through dpToPx. It builds the arrow view, the pressed and unpressed item backgrounds for
 * rows rounded on the left, on the right or on all corners, and a text color list. The other
 * public fields, such as anchor, content view, touch point, sizes and listener, are plain holders
 * that the class itself does not assign.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.List;

public class ZoomPopup {

    public List<String> subMenus;
    public int mViewWidth, mViewHeight;
    public int maxWidth, maxHeight;
    /**
     * Receives gesture callbacks; a ZoomLabelListener may be stored here too, since it extends
     * ZoomTouchListener.
     */
    public ZoomTouchListener mListener;
    public View anchorView, contentView;
    public float mTouchX, mTouchY;

    //region Appearance
    public StateListDrawable mTopBgDrawable, mBottomBgDrawable, mFullBgDrawable;

    public View mArrowImageView;
    public GradientDrawable mArrowBgDrawable;

    public ColorStateList mTextColorStateList;
    public int mPaddingItemX, mPaddingItemY;
    public int mBackgroundColor, mPressedColor;
    public int mCornerRadius;
    public int mBorderColor;
    public int mBorderWidth;
    public int mArrowWidth;
    public int mArrowHeight;
    public int mItemHeight, mTextSize;
    //endregion

    public PopupWindow popupWindow;
    public float mPaddingXLarge;
    public int mPaddingSmall;
    public int mPaddingYLarge;
    public Context mContext;

    /**
     * mContext must be assigned first, because every dpToPx call below reads it to choose which
     * resources supply the display density.
     */
    public ZoomPopup(Context context) {
        mContext = context;
        mPaddingXLarge = dpToPx(14f);
        mPaddingYLarge = dpToPx(10f);
        mPaddingSmall = dpToPx(5f);
        mPaddingItemX = dpToPx(10f);
        mPaddingItemY = dpToPx(5f);
        mBackgroundColor = 0xCC000000;
        mPressedColor = 0xE7777777;
        mCornerRadius = dpToPx(8);
        mBorderColor = 0x9AFFFFFF;
        // dpToPx truncates, so 0.5 dp becomes 0 px at density 1.0 and 1 px at density 2.0; the
        // border width can therefore be zero on low-density screens.
        mBorderWidth = dpToPx(0.5f);
        mArrowWidth = dpToPx(40);
        mItemHeight = dpToPx(36);
        mTextSize = dpToPx(14);

        // These sizes are kept as floats and feed only the triangle drawable for the arrow.
        float arrowWidth = dpToPx(16f);
        float arrowHeight = dpToPx(8f);

        // Arrow
        ImageView arrow = new ImageView(mContext);
        // The arrow is painted with the same background color as the popup body so the two read as
        // one shape.
        arrow.setImageDrawable(new TriangleDrawable(ZoomPopup.this, mBackgroundColor, arrowWidth, arrowHeight));
        mArrowImageView = arrow;

        // Item rounded on the left corners
        GradientDrawable topPressedItem = new GradientDrawable();
        topPressedItem.setColor(mPressedColor);
        // Radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // setting only the first and last pairs rounds just the left corners.
        topPressedItem.setCornerRadii(new float[]{mCornerRadius, mCornerRadius, 0, 0, 0, 0, mCornerRadius, mCornerRadius});
        GradientDrawable topUnpressedItem = new GradientDrawable();
        topUnpressedItem.setColor(Color.TRANSPARENT);
        topUnpressedItem.setCornerRadii(new float[]{mCornerRadius, mCornerRadius, 0, 0, 0, 0, mCornerRadius, mCornerRadius});
        mTopBgDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches, and the empty set
        // matches every state, so the pressed entry has to be added before it.
        mTopBgDrawable.addState(new int[] {android.R.attr.state_pressed}, topPressedItem);
        mTopBgDrawable.addState(new int [] { }, topUnpressedItem);

        // Item rounded on the right corners
        GradientDrawable bottomPressedItem = new GradientDrawable();
        bottomPressedItem.setColor(mPressedColor);
        // Here only the second and third pairs carry the radius, which rounds just the top-right
        // and bottom-right corners.
        bottomPressedItem.setCornerRadii(new float[]{0, 0, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, 0, 0});
        GradientDrawable bottomUnpressedItem = new GradientDrawable();
        bottomUnpressedItem.setColor(Color.TRANSPARENT);
        bottomUnpressedItem.setCornerRadii(new float[]{0, 0, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, 0, 0});
        mBottomBgDrawable = new StateListDrawable();
        // Creates the new state list
        mBottomBgDrawable.addState(new int[] {android.R.attr.state_pressed}, bottomPressedItem);
        mBottomBgDrawable.addState(new int [] { }, bottomUnpressedItem);

        // Item rounded on all corners
        GradientDrawable middlePressedItem = new GradientDrawable();
        middlePressedItem.setColor(mPressedColor);
        middlePressedItem.setCornerRadius(mCornerRadius);
        GradientDrawable middleUnpressedItem = new GradientDrawable();
        middleUnpressedItem.setColor(Color.TRANSPARENT);
        middleUnpressedItem.setCornerRadius(mCornerRadius);
        mFullBgDrawable = new StateListDrawable();
        mFullBgDrawable.addState(new int[] {android.R.attr.state_pressed}, middlePressedItem);
        mFullBgDrawable.addState(new int [] { }, middleUnpressedItem);

        // Uses the same fill color and corner radius as the item backgrounds above.
        mArrowBgDrawable = new GradientDrawable();
        mArrowBgDrawable.setColor(mBackgroundColor);
        mArrowBgDrawable.setCornerRadius(mCornerRadius);

        int[][] states = new int[][] {
            new int[] {android.R.attr.state_pressed},  // pressed
            new int[] {}  // default
        };
        // Both states map to white, so pressing an item leaves its text color unchanged.
        int[] colors = new int[] {
            Color.WHITE,
            Color.WHITE,
        };
        mTextColorStateList = new ColorStateList(states, colors);
    }

    /**
     * Adds getLabel, which receives the anchor, the content view, a center point and a default
     * label, and returns a label string.
     */
    public interface ZoomLabelListener extends ZoomTouchListener {

        String getLabel(View anchorView, View contentView, int centerX, int centerY, String defLabel);
    }

    /**
     * onGestureStart receives the anchor, the content view and a position and returns a boolean;
     * onGestureMove receives the content view and integer coordinates.
     */
    public interface ZoomTouchListener {
        boolean onGestureStart(View anchorView, View contentView, int position);
        void onGestureMove(View contentView, int x, int y);
    }

    /**
     * Falls back to Resources.getSystem() when mContext is null. The int cast truncates, so 14 dp
     * at density 2.75 gives 38.5, which becomes 38.
     */
    public int dpToPx(float dpValue) {
        Resources resources = (mContext == null)? Resources.getSystem() : mContext.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

}
