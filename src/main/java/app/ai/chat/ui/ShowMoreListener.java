/*
 * Click handler that hides the stored text view and makes visible the lin_more view, looked up
 * inside the stored container rather than inside the clicked view.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.ai.AiCreateFragment;

public final class ShowMoreListener implements View.OnClickListener {
    public final TextView textView;
    public final View view;

    @Override
    public final void onClick(View view) {
        textView.setVisibility(View.GONE);

        View removeSelf = this.view.findViewById(R.id.lin_more);
        removeSelf.setVisibility(View.VISIBLE);
    }

    public ShowMoreListener(TextView textView, View view) {
        this.textView = textView;
        this.view = view;
    }
}
