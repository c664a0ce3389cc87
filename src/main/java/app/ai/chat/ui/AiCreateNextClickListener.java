/*
 * Moves the create flow forward by calling the fragment's nextPage() on every click, leaving all
 * step logic to the fragment.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AiCreateFragment;

public final class AiCreateNextClickListener implements View.OnClickListener {
    public final AiCreateFragment fragment;

    public AiCreateNextClickListener(AiCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextPage();
    }
}
