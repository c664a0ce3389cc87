/*
 * Closes the stored activity by calling finish whenever the view this listener is set on is
 * clicked.
 */
package app.mvp;

import android.view.View;

import com.gartevia.show.base.BaseActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public FinishOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
