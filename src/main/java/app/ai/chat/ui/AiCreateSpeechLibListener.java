/*
 * Records the voice library chosen in the speech library list as voiceLibId on the create
 * fragment. The selection is only stored, not applied.
 */
package app.ai.chat.ui;

import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.ui.ai.AiCreateFragment;

public final class AiCreateSpeechLibListener implements SpeechLibAdapter.OnSpeechSelectedListener {
    public final AiCreateFragment createFragment;

    public AiCreateSpeechLibListener(AiCreateFragment aiCreateFragment) {
        this.createFragment = aiCreateFragment;
    }

    @Override
    public final void onSelected(AiChatModel.SpeechLibListBean speechLibListBean) {
        this.createFragment.voiceLibId = speechLibListBean.getLibId();
    }
}
