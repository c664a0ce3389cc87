/*
 * Click handler that, like AiCreateNavListener, calls nextPage on the given AiCreateFragment on
 * each click, with no other state or checks.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AiCreateFragment;

public final class AiCreateRetryListener implements View.OnClickListener {
    public final AiCreateFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.nextPage();
    }

    public AiCreateRetryListener(AiCreateFragment fragment) {
        this.fragment = fragment;
    }
}
