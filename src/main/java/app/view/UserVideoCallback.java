/*
 * Declares view hooks for a user profile: user info, a list of the user's videos, follow state and
 * video count as ints, and a cleared video list.
 */
package app.view;

import com.gartevia.show.bean.UserInfoData;
import com.gartevia.show.bean.UserVideoListBean;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for user profile video data. */
public interface UserVideoCallback extends ActivityView {
    void onUserInfoLoaded(UserInfoData bean);
    void onUserVideosLoaded(List<UserVideoListBean> beans);
    /**
     * The follow state is an int, not a boolean, so the view must handle every value the presenter
     * sends.
     */
    void onFollowStateChanged(int state);
    void onVideoCountChanged(int count);
    void onVideoListCleared();
}
