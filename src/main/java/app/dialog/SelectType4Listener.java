/*
 * Click handler for a score choice in the evaluation dialog. It sets the dialog's score to 4 and
 * redraws the title and five images through EvaluateDialog.updateScoreViews.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SelectType4Listener implements View.OnClickListener {
    public final EvaluateDialog owner;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final TextView titleView;

    public SelectType4Listener(EvaluateDialog evaluateDialog, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.owner = evaluateDialog;
        this.titleView = textView;
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
    }

    @Override
    public void onClick(View view) {
        // The value is written to the shared dialog, so whatever reads the score afterwards sees
        // 4.
        this.owner.score = 4;
        // The number passed here is kept equal to the stored score, so the title and images
        // reflect the same choice.
        EvaluateDialog.updateScoreViews(this.owner, 4, this.titleView, this.imageView1, this.imageView2, this.imageView3, this.imageView4, this.imageView5);
    }
}
