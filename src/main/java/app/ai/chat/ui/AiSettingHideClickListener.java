/*
 * Closes the settings view pager by hiding it. It also dismisses the soft keyboard attached to the
 * given input view, using the fragment's activity.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.EditText;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.util.AppUtils;

public final class AiSettingHideClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;
    public final EditText inputView;

    public AiSettingHideClickListener(AISettingFragment fragment, EditText inputView) {
        this.fragment = fragment;
        this.inputView = inputView;
    }

    @Override
    public void onClick(View view) {
        fragment.viewPager.setVisibility(View.GONE);
        AppUtils.hideKeyboardForView(fragment.getActivity(), inputView);
    }
}
