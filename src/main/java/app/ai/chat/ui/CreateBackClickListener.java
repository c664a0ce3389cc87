/*
 * Click handler that moves the given AiCreateFragment back one page by calling previousPage, with
 * no other checks or state.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AiCreateFragment;

public final class CreateBackClickListener implements View.OnClickListener {
    public final AiCreateFragment fragment;

    public CreateBackClickListener(AiCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.previousPage();
    }
}
