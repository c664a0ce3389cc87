/*
 * Runnable that, when run, has the user fragment's presenter load the user; whoever posts it
 * decides when that happens.
 */
package app.invite.ui;

import com.gartevia.show.ui.setting.UserFragment;

public final class UserLoadRunnable implements Runnable {
    public final UserFragment fragment;

    public UserLoadRunnable(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.presenter.loadUser();
    }
}
