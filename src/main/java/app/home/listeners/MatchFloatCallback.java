package app.home.listeners;

import com.gartevia.show.MainActivity;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.home.MatchActivity;

import app.util.ActivityStack;

public class MatchFloatCallback implements g.s.a.e.g_2 {
    public final MatchActivity activity;

    public MatchFloatCallback(MatchActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(boolean z) {
        if (z && ActivityStack.getInstance().findActivity(MainActivity.class) != null && MatchHelp.getInstance().isMatch()) {
            MatchHelp.getInstance().showFloat(ActivityStack.getInstance().findActivity(MainActivity.class), MatchActivity.TAG);
            this.activity.finish();
        }
    }
}
