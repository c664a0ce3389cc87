/*
 * Selects the first option of a MessageDialog. It sets selectedType to 1, passes tvOption1 and
 * line1 to adjustViewWidth, shows line1 and hides the other two, and sets the plain "Type
 * Something..." hint.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class PanelModeOneClick implements View.OnClickListener {

    public final MessageDialog owner;

    /**
     * 回调事件
     *
     * @param v 事件试图
     */
    @Override
    public final void onClick(@NonNull final View v) {
        owner.selectedType = 1;
        owner.adjustViewWidth(owner.tvOption1, owner.line1);
        owner.line1.setVisibility(View.VISIBLE);
        owner.line2.setVisibility(View.GONE);
        owner.line3.setVisibility(View.GONE);
        owner.inputView.setHint("Type Something...");
    }

    /**
     * 构造函数
     *
     * @param owner 用处类
     */
    public PanelModeOneClick(final MessageDialog owner) {
        this.owner = owner;
    }
}
