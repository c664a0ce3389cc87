/*
 * Declares view hooks for profile images and user info. Images and user info can arrive separately
 * or together in one call, along with signals for a cleared image list, a changed user id and a
 * refresh.
 */
package app.view;

import com.gartevia.show.bean.ImageBean;
import com.gartevia.show.bean.UserInfoData;

import java.util.ArrayList;

import app.mvp.ActivityView;

public interface ProfileImageCallback extends ActivityView {
    void onImagesLoaded(ArrayList<ImageBean> images);
    void onImagesCleared();
    void onUserInfoLoaded(UserInfoData userInfo);
    /**
     * The user id is a long here, unlike the int ids used by the room and stream hooks elsewhere.
     */
    void onUserIdChanged(long userId);
    void onProfileRefreshed();
    void onImagesAndUserLoaded(ArrayList<ImageBean> images, UserInfoData userInfo);
}
