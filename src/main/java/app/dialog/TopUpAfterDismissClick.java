/*
 * Confirm handler for OpenLiveTipDialog. It closes the tip first and then starts TopUpV2Activity
 * with the dialog's context, so the top-up screen opens with the tip already gone.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.gartevia.show.ui.setting.top.TopUpV2Activity;

public final class TopUpAfterDismissClick implements View.OnClickListener {

    /**
     * 开启直播提示对话框
     */
    public final OpenLiveTipDialog owner;

    /**
     * 回调事件
     *
     * @param v 事件试图
     */
    @Override
    public final void onClick(@NonNull final View v) {
        owner.dismiss();
        owner.context.startActivity(new Intent(owner.context, TopUpV2Activity.class));
    }

    /**
     * 构造函数
     *
     * @param owner 开启直播提示对话框
     */
    public TopUpAfterDismissClick(final OpenLiveTipDialog owner) {
        this.owner = owner;
    }
}
