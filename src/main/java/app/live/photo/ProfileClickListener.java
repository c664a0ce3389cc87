/*
 * Handles taps on a tile in the photo list. When userStatus is 2, it sets a static counter and
 * opens the VIP page. Otherwise, if a listener is registered, it pulls the video URL at this
 * position from that listener's items, plus the owning page's user id and nickname, and opens the
 * video player with them and the tile's photo URL.
 */
package app.live.photo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserVideoListBean;
import com.gartevia.show.ui.VideoActivity;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.setting.vip.VIPActivity;

import app.home.listeners.UserInfoItemCallback;

public class ProfileClickListener implements View.OnClickListener {

    public final PhotoListAdapter adapter;
    public final int userStatus;
    public final int position;

    public ProfileClickListener(PhotoListAdapter adapter, int userStatus, int position) {
        this.adapter = adapter;
        this.userStatus = userStatus;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (userStatus == 2) {
            // The static field is assigned before startActivity, so it is already set when the VIP
            // page starts.
            MyApplication.readyCount = 6;
            Intent intent = new Intent(adapter.context, VIPActivity.class);
            intent.putExtra("type", 1);
            adapter.context.startActivity(intent);
        } else {
            if (adapter.itemClickListener != null) {
                String headImg = adapter.photoUrls.get(position);

                // The registered listener is the user-info page's callback; play the video at this position.
                UserInfoItemCallback callback = (UserInfoItemCallback) adapter.itemClickListener;
                // Both casts must hold: the listener must be a UserInfoItemCallback and its entry
                // must be a UserVideoListBean, or this throws ClassCastException. The same
                // position indexes photoUrls and the callback's items, so the two lists must line
                // up.
                String videoUrl = ((UserVideoListBean) callback.items.get(position)).getUrl();
                UserInfoActivity activity = callback.activity;
                String userId = activity.userId;
                String nick = activity.nickName;
                // The player is started from the owning activity's context, not the adapter's.
                Context context = activity.context;
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("url", videoUrl);
                intent.putExtra("userId", userId);
                intent.putExtra("nick", nick);
                intent.putExtra("headImg", headImg);
                context.startActivity(intent);
            }
        }
    }
}
