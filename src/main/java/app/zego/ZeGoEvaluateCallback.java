/*
 * Passes the score chosen in the evaluation dialog to the activity's presenter, along with the
 * chat id, the peer's user id as a string and the dialog itself.
 */
package app.zego;

import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.dialog.EvaluateDialog;
import app.dialog.ScoreSelectListener;

public class ZeGoEvaluateCallback implements ScoreSelectListener {
    public final ZeGoVideoActivity activity;
    public final EvaluateDialog evaluator;

    public ZeGoEvaluateCallback(ZeGoVideoActivity activity, EvaluateDialog evaluator) {
        this.activity = activity;
        this.evaluator = evaluator;
    }

    @Override
    public void onScoreSelected(int score) {
        activity.presenter.evaluate(score, activity.chatId,
                String.valueOf(activity.toUserId), evaluator);
    }
}
