/*
 * Validates the AI name typed on the create screen. A valid name is stored, a default avatar is
 * chosen by the name's first character, and the flow moves to the next page; otherwise a toast
 * explains the rule.
 */
package app.ai.chat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.ui.ai.AiCreateFragment;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.ToastHelper;

public final class AiCreateNameSubmitListener implements View.OnClickListener {
    public final AiCreateFragment createFragment;
    public final View rootView;

    public AiCreateNameSubmitListener(AiCreateFragment aiCreateFragment, View view) {
        this.createFragment = aiCreateFragment;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(this.createFragment.getActivity());
        String name = StringUtils.getTrimmedText((EditText) this.rootView.findViewById(R.id.edit_ai_name));
        // Accepts 3 to 20 letters of any script, digits, underscores or whitespace. "Jo_3" passes,
        // while "ab" and "a-b-c" do not.
        if (name.matches("^[\\p{L}\\p{N}_\\s]{3,20}$")) {
            this.createFragment.nickName = name;
            this.createFragment.aiNameView.setText(name);
            for (AiChatModel.AvatarLibListBean bean : this.createFragment.model.getAvatarLibList()) {
                String prefix = bean.getPrefix();
                String nickName = this.createFragment.nickName;
                // 昵称中第一个字母或数字（小写）作为头像前缀，没有时用 "a"
                String initial = "";
                if (nickName != null && !nickName.isEmpty()) {
                    // Only ASCII letters and digits count here. "Jo_3" gives "Jo3" and prefix "j",
                    // and a name with no ASCII letters or digits falls back to "a".
                    String letters = nickName.replaceAll("[^a-zA-Z0-9]", "");
                    if (letters.isEmpty()) {
                        letters = "a";
                    }
                    initial = String.valueOf(Character.toLowerCase(letters.charAt(0)));
                }
                // The first avatar whose prefix equals the initial wins. If none matches, the
                // avatar fields keep their earlier values.
                if (!prefix.equals(initial)) {
                    continue;
                }
                this.createFragment.avatarPath = bean.getAvatarPath();
                this.createFragment.avatarUrl = bean.getAvatarUrl();
                ImageLoader.getInstance().loadImage(this.createFragment.context, this.createFragment.headImage, bean.getAvatarUrl());
                ImageLoader.getInstance().loadImage(this.createFragment.context, this.createFragment.headImageSecond, bean.getAvatarUrl());
                break;
            }
            // This is reached for every valid name, whether or not an avatar matched.
            AppUtils.hideKeyboard((Activity) this.createFragment.context);
            this.createFragment.nextPage();
            return;
        }
        ToastHelper.showLongToast("NickName has to be 3-20 characters long, madeup of letters, numbers, space, dash (-) and underscore(_)");
    }
}
