/*
 * Sign-in listener for the task fragment. It calls the presenter's sign only when the fragment's
 * signStatus is exactly 2. Any other status shows the sign-failure toast without contacting the
 * presenter.
 */
package app.invite.ui;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.ui.setting.TaskFragment;

import app.util.ToastHelper;

public final class TaskSignListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public TaskSignListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TaskFragment taskFragment = fragment;
        if (taskFragment.signStatus != 2) {
            ToastHelper.showShortToast(taskFragment.getString(R.string.sign_fail));
        } else {
            taskFragment.presenter.sign();
        }
    }
}
