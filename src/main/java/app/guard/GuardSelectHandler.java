/*
 * Stores the guard picked in the time adapter on GuardActivity's guard field, replacing any
 * earlier choice.
 */
package app.guard;

import com.gartevia.show.bean.GuardList;
import com.gartevia.show.ui.guard.GuardActivity;

import app.adapter.GuardTimeAdapter;

/**
 * 守护选择监听器
 */
public final class GuardSelectHandler implements GuardTimeAdapter.OnItemSelectListener {
    public final GuardActivity activity;

    public GuardSelectHandler(GuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(GuardList.Guard guard) {
        activity.guard = guard;
    }
}
