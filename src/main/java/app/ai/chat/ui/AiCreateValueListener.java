/*
 * Stores the position chosen in the gender adapter directly as the create fragment's libId, with
 * no mapping or range check.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AiCreateFragment;

public final class AiCreateValueListener implements GenderAdapter.OnGenderSelectedListener {
    public final AiCreateFragment fragment;

    public AiCreateValueListener(AiCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int position) {
        fragment.libId = position;
    }
}
