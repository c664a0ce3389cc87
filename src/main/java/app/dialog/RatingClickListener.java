/*
 * Click handler for the fifth rating icon. It stores a score of 5 on the host EvaluateDialog, then
 * asks the dialog's static updater to redraw the label and all five icons for that score.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RatingClickListener implements View.OnClickListener {
    public final ImageView icon5;
    public final ImageView icon4;
    public final ImageView icon3;
    public final ImageView icon2;
    public final ImageView icon1;
    public final EvaluateDialog host;
    public final TextView label;


    public RatingClickListener(EvaluateDialog host, TextView label, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5) {
        this.host = host;
        this.label = label;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;

    }

    @Override
    public void onClick(View view) {
        // The field is set before the updater runs, so the stored score and the redrawn icons
        // agree. The updater is passed 5 directly rather than reading host.score.
        host.score = 5;
        EvaluateDialog.updateScoreViews(host, 5, label, this.icon1,
                this.icon2, this.icon3, this.icon4,
                this.icon5);
    }

}
