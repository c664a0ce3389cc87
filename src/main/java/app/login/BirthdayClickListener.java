/*
 * Opens a date picker on click for choosing a birthday, with years bounded from the start of 1928
 * up to the current moment and an initial selection of 1 January 1995. The picked date goes to a
 * BirthdayPickListener bound to the same activity.
 */
package app.login;

import android.content.Context;
import android.view.View;

import com.gartevia.show.ui.login.SelectGenderActivity;

import app.picker.TimePickerBuilder;
import app.picker.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public final class BirthdayClickListener implements View.OnClickListener {
    public final SelectGenderActivity activity;

    public BirthdayClickListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months start at 0, so month 0 is January. This set call changes only the date
        // and keeps the current time of day.
        selectedDate.set(1995, 0, 1);
        // The upper bound is taken when the click happens, so a birthday later than now cannot be
        // picked.
        endDate.setTime(new Date(System.currentTimeMillis()));
        startDate.set(1928, 0, 1);
        Context context = activity.context;
        BirthdayPickListener listener = new BirthdayPickListener(activity);
        // Time picker options (picker type 2)
        TimePickerBuilder options = new TimePickerBuilder(2);
        options.context = context;
        options.listener = listener;
        // Only the first three of the six type flags are enabled.
        options.typeFlags = new boolean[]{true, true, true, false, false, false};
        options.cancelText = "Cancel";
        options.submitText = "Sure";
        options.textSize = 20;
        options.titleText = "Title";
        options.isCyclic = false;
        options.selectedDate = selectedDate;
        options.startDate = startDate;
        options.endDate = endDate;
        // The unit labels are all empty, so the wheels show bare numbers.
        options.labelYear = "";
        options.labelMonth = "";
        options.labelDay = "";
        options.labelHour = "";
        options.labelMinute = "";
        options.labelSecond = "";
        options.isCenterLabel = false;
        options.isDialog = false;
        new TimePickerView(options).show();
    }
}
