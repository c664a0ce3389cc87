/*
 * Click handler for a match floating view that stops the helper's countdown first and then
 * dismisses the float identified by the stored tag.
 */
package app.im2;

import android.view.View;

import com.gartevia.show.presenter.MatchHelp;

public final class MatchFloatCancelClickListener implements View.OnClickListener {
    public final MatchHelp matchHelp;
    public final String tag;

    @Override
    public final void onClick(View view) {
        MatchHelp callback = matchHelp;
        callback.cancelCountDown();
        callback.dismissFloat(tag);
    }

    public MatchFloatCancelClickListener(MatchHelp matchHelp, String tag) {
        this.matchHelp = matchHelp;
        this.tag = tag;
    }
}
