/*
 * Selects the second option of a MessageDialog. It sets selectedType to 2, adjusts line2 to
 * tvOption2 and shows only line2. The hint becomes minLength followed by " coins/time", so
 * minLength 10 reads "10 coins/time".
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class PanelModeTwoClick implements View.OnClickListener {

    public final MessageDialog owner;

    /**
     * 回调事件
     *
     * @param v 事件试图
     */
    @Override
    public final void onClick(@NonNull final View v) {
        owner.selectedType = 2;
        owner.adjustViewWidth(owner.tvOption2, owner.line2);
        owner.line2.setVisibility(View.VISIBLE);
        owner.line1.setVisibility(View.GONE);
        owner.line3.setVisibility(View.GONE);
        owner.inputView.setHint(owner.minLength + " coins/time");
    }

    /**
     * 构造函数
     *
     * @param owner 用处类
     */
    public PanelModeTwoClick(final MessageDialog owner) {
        this.owner = owner;
    }
}
