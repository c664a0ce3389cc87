/*
 * Click handler that sends the AI creation flow back one page by calling previousPage on the
 * create fragment.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AiCreateFragment;

public final class AiCreateRefreshClickListener implements View.OnClickListener {
    public final AiCreateFragment createFragment;

    public AiCreateRefreshClickListener(AiCreateFragment aiCreateFragment) {
        this.createFragment = aiCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        this.createFragment.previousPage();
    }
}
