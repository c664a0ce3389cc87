package app.ai.chat.ui;

import android.view.View;
import android.widget.EditText;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

public final class AISettingInputClickListener implements View.OnClickListener {
    public final AISettingFragment settingFragment;
    public final EditText input;
    public final int type;
    public final PersonalityAdapter textSupplier;
    public final TopicAdapter numberSupplier;

    public AISettingInputClickListener(AISettingFragment aISettingFragment, EditText editText, int i, PersonalityAdapter interactionAdapter, TopicAdapter topicAdapter) {
        this.settingFragment = aISettingFragment;
        this.input = editText;
        this.type = i;
        this.textSupplier = interactionAdapter;
        this.numberSupplier = topicAdapter;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideInput(this.settingFragment.getActivity(), this.input);
        if (this.type == 3) {
            this.settingFragment.personality = this.textSupplier.getSelectedAttributes();
        } else if (this.type == 4) {
            this.settingFragment.topic = this.numberSupplier.joinSelected();
        } else {
            this.settingFragment.description = StringUtils.getTrimmedText(this.input);
        }
        this.settingFragment.saveSettings();
    }
}
