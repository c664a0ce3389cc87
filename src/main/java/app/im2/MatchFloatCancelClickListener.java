package app.im2;

import android.view.View;

import com.gartevia.show.presenter.MatchHelp$FloatCallback;

public final class MatchFloatCancelClickListener implements View.OnClickListener {
    public final MatchHelp$FloatCallback matchHelp;
    public final String tag;

    @Override
    public final void onClick(View view) {
        MatchHelp$FloatCallback callback = matchHelp;
        String tag = this.tag;
        callback.this$0.cancelCountDown();
        callback.this$0.dismissFloat(tag);
    }

    public MatchFloatCancelClickListener(MatchHelp$FloatCallback matchHelp, String tag) {
        this.matchHelp = matchHelp;
        this.tag = tag;
    }
}
