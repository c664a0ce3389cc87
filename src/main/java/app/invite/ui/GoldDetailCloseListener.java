/*
 * Click listener that finishes the gold detail activity, closing that screen whichever view
 * triggered it.
 */
package app.invite.ui;

import android.view.View;

import com.gartevia.show.ui.setting.GoldDetailActivity;

public final class GoldDetailCloseListener implements View.OnClickListener {
    public final GoldDetailActivity activity;

    public GoldDetailCloseListener(GoldDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
