/*
 * The date/time picker that TimePickerBuilder's settings describe: a bottom dialog holding the
 * settings' layout, a wheel for each field that typeFlags turns on (year, month, day, hour, minute,
 * second), bounded by startDate and endDate and starting at selectedDate. Confirming hands the picked
 * date to the listener and closes the dialog; cancelling only closes it.
 */
package app.picker;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.gartevia.show.R;

import app.adapter2.NumberRangeAdapter;

import java.util.Calendar;

public class TimePickerView {
    public final TimePickerBuilder options;
    public Dialog dialog;
    // year, month, day, hour, minute, second, in the order of typeFlags
    private final WheelView[] wheels = new WheelView[6];
    private final int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private Calendar start;
    private Calendar end;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void build() {
        View root = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        TextView cancel = root.findViewById(R.id.btnCancel);
        TextView submit = root.findViewById(R.id.btnSubmit);
        TextView title = root.findViewById(R.id.tvTitle);
        cancel.setText(options.cancelText);
        submit.setText(options.submitText);
        title.setText(options.titleText);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                options.listener.onTimeSelect(picked().getTime(), v);
            }
            dismiss();
        });

        start = options.startDate != null ? options.startDate : yearsFromNow(-100);
        end = options.endDate != null ? options.endDate : yearsFromNow(100);
        Calendar selected = options.selectedDate != null ? options.selectedDate : Calendar.getInstance();
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        String[] labels = {options.labelYear, options.labelMonth, options.labelDay, options.labelHour, options.labelMinute, options.labelSecond};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = root.findViewById(ids[i]);
            if (wheel == null) {
                continue;
            }
            boolean shown = options.typeFlags != null && i < options.typeFlags.length && options.typeFlags[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setLabel(labels[i]);
            wheel.setTextSize(options.textSize);
            wheel.setItemsVisibleCount(options.itemsVisible);
            wheel.setCyclic(options.isCyclic);
            wheel.setTextColorCenter(options.centerTextColor);
            wheel.setTextColorOut(options.outTextColor);
            wheel.setDividerColor(options.dividerColor);
            if (options.dividerType != null) {
                wheel.setDividerType(options.dividerType);
            }
            wheel.setBackgroundColor(options.wheelBgColor);
            wheels[i] = wheel;
        }
        Calendar at = (Calendar) selected.clone();
        if (at.before(start)) {
            at = (Calendar) start.clone();
        } else if (at.after(end)) {
            at = (Calendar) end.clone();
        }
        for (int i = 0; i < wheels.length; i++) {
            final int field = i;
            if (wheels[i] != null) {
                wheels[i].setOnItemSelectedListener(index -> updateRanges(field + 1, picked()));
            }
        }
        updateRanges(0, at);

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    /** Gives the wheels from `from` on the range their value may take in `at` and shows at's values. */
    private void updateRanges(int from, Calendar at) {
        Calendar value = (Calendar) at.clone();
        for (int i = 0; i < wheels.length; i++) {
            int field = fields[i];
            int low = value.getActualMinimum(field);
            int high = value.getActualMaximum(field);
            if (sameUpTo(value, start, i)) {
                low = Math.max(low, start.get(field));
            }
            if (sameUpTo(value, end, i)) {
                high = Math.min(high, end.get(field));
            }
            if (i == 0) {
                low = start.get(Calendar.YEAR);
                high = end.get(Calendar.YEAR);
            }
            int v = Math.max(low, Math.min(high, value.get(field)));
            value.set(field, v);
            if (wheels[i] != null && i >= from - 1) {
                int offset = field == Calendar.MONTH ? 1 : 0;
                wheels[i].setAdapter(new NumberRangeAdapter(low + offset, high + offset));
                wheels[i].setCurrentItem(v - low);
            }
        }
    }

    /** Whether a and b agree in every field before field index i. */
    private boolean sameUpTo(Calendar a, Calendar b, int i) {
        for (int k = 0; k < i; k++) {
            if (a.get(fields[k]) != b.get(fields[k])) {
                return false;
            }
        }
        return true;
    }

    /** The date the wheels show. */
    private Calendar picked() {
        Calendar c = (Calendar) (options.selectedDate != null ? options.selectedDate : Calendar.getInstance()).clone();
        c.set(Calendar.MILLISECOND, 0);
        // set from the largest field down, so a day is checked against the month picked
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null && wheels[i].getAdapter() != null) {
                if (fields[i] == Calendar.MONTH || fields[i] == Calendar.YEAR) {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                }
                Object item = wheels[i].getAdapter().getItem(wheels[i].getCurrentItem());
                int v = (Integer) item - (fields[i] == Calendar.MONTH ? 1 : 0);
                c.set(fields[i], v);
            }
        }
        if (wheels[2] != null && wheels[2].getAdapter() != null) {
            int day = (Integer) wheels[2].getAdapter().getItem(wheels[2].getCurrentItem());
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return c;
    }
}
