/*
 * Click handler that hides the settings fragment's view pager by setting it to GONE, with no
 * change to state or settings.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AISettingFragment;

public final class AISettingHideClickListener implements View.OnClickListener {
    public final AISettingFragment settingFragment;

    public AISettingHideClickListener(AISettingFragment aISettingFragment) {
        this.settingFragment = aISettingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.settingFragment.viewPager.setVisibility(View.GONE);
    }
}
