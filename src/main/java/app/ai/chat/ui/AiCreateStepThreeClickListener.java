/*
 * Hides the first step panel lin_1, shows lin_4 and sets the step button label to "Next step";
 * both panels are looked up from the given root view on every click.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;

public final class AiCreateStepThreeClickListener implements View.OnClickListener {
    public final TextView stepButton;
    public final View rootView;

    public AiCreateStepThreeClickListener(View rootView, TextView stepButton) {
        this.rootView = rootView;
        this.stepButton = stepButton;
    }

    @Override
    public void onClick(View view) {
        rootView.findViewById(R.id.lin_1).setVisibility(View.GONE);
        rootView.findViewById(R.id.lin_4).setVisibility(View.VISIBLE);
        stepButton.setText("Next step");
    }
}
