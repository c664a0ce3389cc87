/*
 * Completes a block or unblock toggle after the server request succeeds, with the presenter's
 * isBlock choosing the direction: 1 blocks, any other value unblocks. Each branch starts the
 * matching IM block-list call and passes this object, so the result callbacks can read the user
 * data and presenter. isBlock is then flipped so the next toggle goes the other way.
 */
package com.gartevia.show.presenter;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.R;

import app.net.ApiCallback;
import app.util.AppUtils;
import app.widget.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserInfoBlockCallback implements ApiCallback {
    public final UserInfoPresenter userInfoPresenter;
    public final String userId;
    public final Context context;
    public final String nickName;
    public final String headUrl;
    public final LoadingDialog loadingDialog;

    public UserInfoBlockCallback(final UserInfoPresenter userInfoPresenter, final String userId, final Context context, final String nickName, final String headUrl, final LoadingDialog loadingDialog) {
        this.userInfoPresenter = userInfoPresenter;
        this.userId = userId;
        this.context = context;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(final JSONObject jsonObject) {
        // The IM block-list calls take a list of ids, so the single user is wrapped.
        ArrayList<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        if (userInfoPresenter.isBlock == 1) {
            //拉黑成功
            if (userInfoPresenter.view != null) userInfoPresenter.view.showToast(context.getString(R.string.blocked_user));
            //从关注列表中移除
            AppUtils.removeUserKey(userId);
            //添加到黑名单中
            V2TIMManager.getFriendshipManager().addToBlackList(userIdList, new AddToBlackListCallback(this));
            //当拉黑成功的时候判断是否是关注状态，如果是，那么取消关注
            if (userInfoPresenter.watch == 2) {
                // With watch 2 the loading dialog is handed to cancelWatch instead of being
                // stopped here.
                userInfoPresenter.cancelWatch(userId, loadingDialog);
            } else {
                loadingDialog.stopLoading();
            }

        } else {
            //取消拉黑
            V2TIMManager.getFriendshipManager().deleteFromBlackList(userIdList, new RemoveFromBlackListCallback(this));
            if (userInfoPresenter.view != null) userInfoPresenter.view.showToast(context.getString(R.string.unblocked_user));
            loadingDialog.stopLoading();
        }
        // The view gets the value from before the flip below.
        if (userInfoPresenter.view != null) userInfoPresenter.view.onVideoCountChanged(userInfoPresenter.isBlock);
        // Toggle: 1 becomes 2 and 2 becomes 1; any other value, such as 0, becomes 2.
        userInfoPresenter.isBlock = userInfoPresenter.isBlock == 2 ? 1 : 2;
    }

    @Override
    public void onError(final int code, final String msg) {
        // isBlock is not flipped on error, so a retry asks for the same direction.
        loadingDialog.dismiss();
    }

}
