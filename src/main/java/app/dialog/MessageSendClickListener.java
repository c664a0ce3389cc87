package app.dialog;

import android.text.TextUtils;
import android.view.View;

/**
 * 发送按钮：把输入内容和所选模式交给打开者
 */
public final class MessageSendClickListener implements View.OnClickListener {
    public final MessageDialog owner;

    public MessageSendClickListener(final MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String text = owner.inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (owner.listener != null) {
            owner.listener.onResult(owner.selectedType, text);
        }
        owner.inputView.setText("");
        owner.dismiss();
    }
}
