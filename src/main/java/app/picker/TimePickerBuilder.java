/*
 * Plain holder of time-picker settings kept as public fields with defaults: colors, date bounds,
 * unit labels, button texts, text size, listener, parent view and option flags. Only the
 * constructor has logic: it picks a layout resource from its argument and sets the divider style
 * to FILL. Callers assign the remaining fields directly before the settings are used.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.gartevia.show.R;
import com.contrarywind.view.WheelView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {
    public int layoutRes;
    /**
     * Colors are stored as signed int color values, and center and selected text share the same
     * default.
     */
    public int centerTextColor = -16417281;
    public int selectedTextColor = -16417281;
    public int outTextColor = -16777216;
    public int dividerColor = -1;
    public int wheelBgColor = -657931;

    /**
     * Nine visible items and a text size of 18 apply until a caller overwrites these fields.
     */
    public int itemsVisible = 9;

    public Calendar startDate;
    public Calendar endDate;
    public Calendar selectedDate;

    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHour;
    public String labelMinute;
    public String labelSecond;

    public String submitText;
    public String cancelText;
    public String titleText;

    public int textSize = 18;

    public Context context;
    public WheelView.DividerType dividerType;
    public OnTimeSelectListener listener;
    public ViewGroup parentView;

    //option
    public boolean[] typeFlags = new boolean[]{true, true, true, false, false, false};
    /**
     * The six typeFlags default to the first three on; cyclic scrolling, lunar mode and dialog
     * display are off, while centered labels are on.
     */
    public boolean isCyclic = false;

    public boolean lunarFlag = false;
    public boolean isDialog = false;
    public boolean isCenterLabel = true;

    public TimePickerBuilder(int layoutRes){
        Typeface typeface = Typeface.MONOSPACE;
        this.dividerType = WheelView.DividerType.FILL;

        // Only the value 1 selects the options layout; any other value, including 0, selects the
        // time layout.
        if (layoutRes == 1){
            this.layoutRes = R.layout.pickerview_options;
        }
        else {
            this.layoutRes = R.layout.pickerview_time;
        }
    }
}
