/*
 * Stores each gender picked in GenderAdapter into AISettingFragment.gender;
 * SettingSaveClickListener later calls saveSettings on that fragment.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AISettingFragment;

public final class GenderSelectListener implements GenderAdapter.OnGenderSelectedListener {
    public final AISettingFragment fragment;

    public GenderSelectListener(AISettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(int gender) {
        fragment.gender = gender;
    }
}
