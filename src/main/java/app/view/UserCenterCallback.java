package app.view;

import com.gartevia.show.bean.UserCenterBean;

import app.mvp.ActivityView;

/** MVP callback for user center data. */
public interface UserCenterCallback extends ActivityView {
    void onUserCenterLoaded(UserCenterBean bean);
    void onUserCenterError(String code);
}
