package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Handles a tap on the first star of an EvaluateDialog. It sets the score to 1 and redraws the
 * label and five stars for that score.
 */
public class SquareRadioListener implements View.OnClickListener {
    public final EvaluateDialog dialog;
    public final TextView label;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public SquareRadioListener(EvaluateDialog dialog, TextView label, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.dialog = dialog;
        this.label = label;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        // The score is stored on the dialog first, because ManagerActionListener later reports
        // dialog.score to the result listener.
        this.dialog.score = 1;
        // All five stars are passed so the helper can redraw each one for a score of 1.
        EvaluateDialog.updateScoreViews(dialog,1,label,star1,star2,star3,star4,star5);
    }
}
