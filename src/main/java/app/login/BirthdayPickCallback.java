package app.login;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.gartevia.show.ui.login.SaveInformationActivity;

import app.util.AppUtils;

import java.util.Date;

/**
 * Receives the date chosen in the birthday picker, stores it on the save-information activity in
 * seconds and shows it as a yyyy-MM-dd string in the age view.
 */
public class BirthdayPickCallback implements OnTimeSelectListener {
    public final SaveInformationActivity activity;

    public BirthdayPickCallback(SaveInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        long birthTime = date.getTime();
        // Milliseconds are divided by 1000 to give seconds, so 788918400000 ms becomes 788918400,
        // and any leftover milliseconds are dropped.
        activity.birthTime = birthTime / 1000;
        // The text is formatted from the millisecond value, not from the stored seconds.
        String result = AppUtils.formatTimestampMs("yyyy-MM-dd", birthTime);
        activity.ageView.setText(result);
    }
}
