package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.setting.UserLevelActivity;

public final class OpenUserLevelListener implements View.OnClickListener {

    /**
     * 开启直播提示对话框
     */
    public final OpenLiveTipDialog owner;

    @Override
    public final void onClick(View v) {
        owner.dismiss();
        owner.context.startActivity(new Intent(owner.context, UserLevelActivity.class));
    }

    public OpenUserLevelListener(final OpenLiveTipDialog owner) {
        this.owner = owner;
    }
}
