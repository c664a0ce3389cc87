package app.dialog;

import android.view.View;

import com.gartevia.show.bean.LiveLableInfoBean;

public final class UserInfoClickListener implements View.OnClickListener {
    public final LiveRoomHolder host;

    public UserInfoClickListener(LiveRoomHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        LiveRoomHolder host = this.host;
        LiveLableInfoBean labelInfo = host.labelInfo;
        if (labelInfo == null) {
            return;
        }
        (new PullBlackDialog(host.context,
                String.valueOf(labelInfo.userInfo.userId),
                host.labelInfo.userInfo.nick,
                host.labelInfo.userInfo.headImg,
                new RoomPanelCallback(host)
        )).show();
    }
}
