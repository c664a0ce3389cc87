/*
 * Opens a PullBlackDialog for the user shown in a LiveLabelDialog, passing their user ID as a
 * string, nickname and avatar plus a RoomPanelCallback bound to the same host. It does nothing
 * while host.info is null.
 */
package app.dialog;

import android.view.View;

import com.gartevia.show.bean.LiveLableInfoBean;

public final class UserInfoClickListener implements View.OnClickListener {
    public final LiveLabelDialog host;

    public UserInfoClickListener(LiveLabelDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        LiveLableInfoBean labelInfo = host.info;
        if (labelInfo == null) {
            return;
        }
        (new PullBlackDialog(host.context,
                String.valueOf(labelInfo.userInfo.userId),
                host.info.userInfo.nick,
                host.info.userInfo.headImg,
                new RoomPanelCallback(host)
        )).show();
    }
}
