/*
 * Closes the TopSuccessDialog it was built with. onClick ignores the view it is given, so any view
 * of that dialog can use this handler.
 */
package app.dialog;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class DismissDialogClick implements View.OnClickListener {
    /**
     * 当前对话框对象
     */
    @NotNull
    public final TopSuccessDialog owner;

    /**
     * 回调事件
     *
     * @param v 事件试图
     */
    @Override
    public final void onClick(@NotNull final View v) {
        owner.dismiss();
    }

    /**
     * 构造函数
     *
     * @param field 对话框对象
     */
    public DismissDialogClick(@NotNull final TopSuccessDialog field) {
        super();
        owner = field;
    }
}
