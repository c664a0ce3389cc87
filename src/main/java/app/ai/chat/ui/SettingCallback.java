/*
 * Holds the settings fragment for a settings listener and declares no methods of its own.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AISettingFragment;

public final class SettingCallback implements AISettingAdapter.SettingListener {
    public final AISettingFragment setting;

    public SettingCallback(AISettingFragment fragment) {
        this.setting = fragment;
    }
}
