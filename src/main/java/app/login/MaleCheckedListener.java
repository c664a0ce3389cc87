/*
 * Handles checking the male option on the gender screen. The first gender choice of either kind
 * enables the next button, and this choice is stored as 1 in genderIndex.
 */
package app.login;

import android.widget.CompoundButton;

import com.gartevia.show.R;
import com.gartevia.show.ui.login.SelectGenderActivity;

public class MaleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SelectGenderActivity activity;

    public MaleCheckedListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // genderIndex stays -1 until a gender is picked, so the button is styled and enabled
            // only once.
            if (activity.genderIndex == -1) {
                activity.nextButton.setBackground(activity.getDrawable(R.drawable.login_btu));
                activity.nextButton.setEnabled(true);
            }
            //0:女 1:男
            activity.genderIndex = 1;
        }
    }
}
