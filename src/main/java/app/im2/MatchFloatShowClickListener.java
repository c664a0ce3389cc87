/*
 * Click handler that opens MatchActivity and then dismisses the floating view named by the stored
 * tag.
 */
package app.im2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.ActivityStack;

import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.home.MatchActivity;

public final class MatchFloatShowClickListener implements View.OnClickListener {
    public final MatchHelp matchHelp;
    public final Context context;
    public final String tag;

    @Override
    public final void onClick(View view) {
        MatchHelp callback = matchHelp;

        Activity activity = ActivityStack.getInstance().getTopActivity();
        // The Intent takes the current top activity as its package context, while the launch goes
        // through the stored context. The top activity must be non-null here, because Intent
        // construction reads its package name.
        Intent intent = new Intent(activity, MatchActivity.class);
        context.startActivity(intent);
        callback.dismissFloat(tag);
    }

    public MatchFloatShowClickListener(MatchHelp matchHelp, Context context, String tag) {
        this.matchHelp = matchHelp;
        this.context = context;
        this.tag = tag;
    }
}
