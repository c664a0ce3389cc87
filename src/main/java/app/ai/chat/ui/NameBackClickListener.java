/*
 * Closes the name editor of the AI settings screen by hiding the fragment's shared viewPager and
 * dismissing the keyboard from the name field; this handler saves nothing that was typed.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.EditText;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.util.AppUtils;

public final class NameBackClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;
    public final EditText nameEdit;

    public NameBackClickListener(AISettingFragment fragment, EditText nameEdit) {
        this.fragment = fragment;
        this.nameEdit = nameEdit;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewPager.setVisibility(View.GONE);
        AppUtils.hideKeyboardFrom(fragment.getActivity(), nameEdit);
    }
}
