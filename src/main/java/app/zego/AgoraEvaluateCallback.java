/*
 * Forwards a score picked in the evaluation dialog to the activity's presenter, together with the
 * activity's call id, the peer's user id and the dialog itself.
 */
package app.zego;

import com.gartevia.show.ui.agora.AgoraVideoActivity;

import app.dialog.EvaluateDialog;
import app.dialog.ScoreSelectListener;

public class AgoraEvaluateCallback implements ScoreSelectListener {
    public final AgoraVideoActivity activity;
    public final EvaluateDialog evaluator;

    public AgoraEvaluateCallback(AgoraVideoActivity activity, EvaluateDialog evaluator) {
        this.activity = activity;
        this.evaluator = evaluator;
    }

    @Override
    public void onScoreSelected(int score) {
        // The call id and peer id are read when the score is selected, not when this callback is
        // built.
        activity.presenter.evaluate(score, activity.callId, String.valueOf(activity.toUserId), evaluator);
    }
}
