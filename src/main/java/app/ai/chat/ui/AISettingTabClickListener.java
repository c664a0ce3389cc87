/*
 * Click handler that moves the settings view pager to page index 1, the second page, with no other
 * change.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AISettingFragment;

public final class AISettingTabClickListener implements View.OnClickListener {
    public final AISettingFragment settingFragment;

    public AISettingTabClickListener(AISettingFragment aISettingFragment) {
        this.settingFragment = aISettingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.settingFragment.viewPager.setCurrentItem(1);
    }
}
