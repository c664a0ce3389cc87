/*
 * Click listener on the user level screen that opens TopUpV2Activity through the activity's
 * startActivityByClass helper, whichever view was tapped.
 */
package app.invite.ui;

import android.view.View;

import com.gartevia.show.ui.setting.UserLevelActivity;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;

public final class TopUpClickListener implements View.OnClickListener {
    public final UserLevelActivity activity;

    public TopUpClickListener(UserLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityByClass(TopUpV2Activity.class);
    }
}
