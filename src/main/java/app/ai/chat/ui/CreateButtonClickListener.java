/*
 * Click handler that sends the creation fragment back to its previous page; the clicked view is
 * not used.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AiCreateFragment;

public final class CreateButtonClickListener implements View.OnClickListener {
    public final AiCreateFragment fragment;
    public CreateButtonClickListener(AiCreateFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(View v) { fragment.previousPage(); }
}
