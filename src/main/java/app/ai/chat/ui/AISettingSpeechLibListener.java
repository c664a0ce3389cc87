/*
 * Records the chosen voice library id on the settings fragment when an entry is selected in the
 * speech library list. Nothing is saved here.
 */
package app.ai.chat.ui;

import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.ui.ai.AISettingFragment;

public final class AISettingSpeechLibListener implements SpeechLibAdapter.OnSpeechSelectedListener {
    public final AISettingFragment settingFragment;

    public AISettingSpeechLibListener(AISettingFragment aISettingFragment) {
        this.settingFragment = aISettingFragment;
    }

    @Override
    public final void onSelected(AiChatModel.SpeechLibListBean speechLibListBean) {
        this.settingFragment.speechLibId = speechLibListBean.getLibId();
    }
}
