/*
 * Opens the photo viewer when a banner image on a user's profile is tapped, passing along that
 * user's avatar, id and nickname.
 */
package app.home.listeners;

import com.gartevia.show.bean.UserInfoData;
import com.gartevia.show.im.PhotoActivity;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.youth.banner.listener.OnBannerListener;

public class BannerPhotoClickListener implements OnBannerListener {
    public final UserInfoActivity activity;
    public final UserInfoData.UserInfoBean userInfo;

    public BannerPhotoClickListener(UserInfoActivity activity, UserInfoData.UserInfoBean userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The banner item is cast to String, so the banner has to be filled with String values.
        // The numeric user id is turned into text for the viewer.
        PhotoActivity.start(
                (String) data,
                userInfo.getHeadImg(),
                String.valueOf(userInfo.getUserId()),
                userInfo.getNick(),
                activity.context
        );
    }
}
