/*
 * Closes whichever settings editor is open by hiding the fragment's shared viewPager; nothing
 * entered on that page is saved here.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AISettingFragment;

public final class SettingHideClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;

    public SettingHideClickListener(AISettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewPager.setVisibility(View.GONE);
    }
}
