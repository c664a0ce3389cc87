/*
 * Click handler that commits one edited setting field and then saves. The keyboard is hidden
 * first, and type picks the source: 3 reads the selected personality attributes, 4 joins the
 * selected topics, and any other value takes the trimmed input text as the description.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.EditText;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

public final class AISettingInputClickListener implements View.OnClickListener {
    public final AISettingFragment settingFragment;
    public final EditText input;
    /**
     * Only 3 and 4 are special; every other value, including unknown ones, writes the description
     * field.
     */
    public final int type;
    public final PersonalityAdapter personalityAdapter;
    public final TopicAdapter topicAdapter;

    public AISettingInputClickListener(AISettingFragment aISettingFragment, EditText editText, int type, PersonalityAdapter personalityAdapter, TopicAdapter topicAdapter) {
        this.settingFragment = aISettingFragment;
        this.input = editText;
        this.type = type;
        this.personalityAdapter = personalityAdapter;
        this.topicAdapter = topicAdapter;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideInput(this.settingFragment.getActivity(), this.input);
        if (this.type == 3) {
            this.settingFragment.personality = this.personalityAdapter.getSelectedAttributes();
        } else if (this.type == 4) {
            this.settingFragment.topic = this.topicAdapter.joinSelected();
        } else {
            this.settingFragment.description = StringUtils.getTrimmedText(this.input);
        }
        // saveSettings runs for every type, after the chosen field is stored.
        this.settingFragment.saveSettings();
    }
}
