/*
 * Click handler for an UpdateLevelDialog. It starts TopUpV2Activity from the dialog's context and
 * only then dismisses the dialog, the reverse of the order in TopUpAfterDismissClick. The clicked
 * view is ignored.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.setting.top.TopUpV2Activity;

import org.jetbrains.annotations.NotNull;

public final class TopUpFromDialogClick implements View.OnClickListener {
    @NotNull
    public final UpdateLevelDialog owner;

    /**
     * 回调事件
     *
     * @param v 事件试图
     */
    @Override
    public final void onClick(@NotNull final View v) {
        owner.context.startActivity(new Intent(owner.context, TopUpV2Activity.class));
        owner.dismiss();
    }

    /**
     * 构造函数
     *
     * @param owner 用处属性字段
     */
    public TopUpFromDialogClick(@NotNull final UpdateLevelDialog owner) {
        super();
        this.owner = owner;
    }
}
