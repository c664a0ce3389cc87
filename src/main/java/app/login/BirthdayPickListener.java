/*
 * Checks a date picked as a birth date on the gender screen. A date less than 18 years back shows
 * a toast. An accepted date is shown as yyyy-MM-dd in the age view and stored on the activity in
 * seconds.
 */
package app.login;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.util.AppUtils;
import app.util.ToastHelper;

import java.util.Calendar;
import java.util.Date;

public class BirthdayPickListener implements OnTimeSelectListener {

    public final SelectGenderActivity activity;

    public BirthdayPickListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {

        long milliseconds = date.getTime();
        // Date.getYear counts years from 1900, so the difference of two such values is a plain
        // year difference; it is only a coarse first check.
        int year = date.getYear();
        int yearnow = new Date(System.currentTimeMillis()).getYear();
        int difyear = yearnow - year;
        Calendar adult = Calendar.getInstance();
        adult.setTime(date);
        // This is the exact check: if the birth date plus 18 years is still after now, the date is
        // rejected. So someone whose 18th birthday is tomorrow passes the year difference and is
        // still refused.
        adult.add(Calendar.YEAR, 18);
        if (difyear < 18 || adult.after(Calendar.getInstance())) {
            ToastHelper.showShortToast("Not allowed to use under the age of 18");
        } else {
            String time = AppUtils.formatTimestampMs("yyyy-MM-dd", milliseconds);

            activity.ageView.setText(time);
            // birthTime is kept in whole seconds, so the milliseconds are divided by 1000 and any
            // remainder is dropped.
            activity.birthTime = milliseconds / 1000;
        }
    }
}
