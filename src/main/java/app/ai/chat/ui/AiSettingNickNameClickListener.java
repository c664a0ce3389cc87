/*
 * Validates the trimmed nickname and, when it passes, stores it on the fragment and saves the
 * settings; the keyboard is hidden before validation in either case.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.EditText;

import com.gartevia.show.ui.ai.AISettingFragment;

import java.util.regex.Pattern;

import app.util.AppUtils;
import app.util.ToastHelper;

public final class AiSettingNickNameClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;
    public final EditText nickNameInput;

    public AiSettingNickNameClickListener(AISettingFragment fragment, EditText nickNameInput) {
        this.fragment = fragment;
        this.nickNameInput = nickNameInput;
    }

    @Override
    public void onClick(View view) {
        String nickName = nickNameInput.getText().toString().trim();
        AppUtils.hideKeyboardForView(fragment.getActivity(), nickNameInput);
        // The name must be 3 to 20 letters, digits, underscores or whitespace in any script. For
        // example, "ab" fails on length while "Ana_7" passes; a failure only shows a toast and
        // saves nothing.
        if(!Pattern.matches("^[\\p{L}\\p{N}_\\s]{3,20}$", nickName)){
            ToastHelper.showLongToast("NickName has to be 3-20 characters long, madeup of letters, numbers, space, dash (-) and underscore(_)");
        }else{
            fragment.nickName = nickName;
            fragment.saveSettings();
        }
    }
}
