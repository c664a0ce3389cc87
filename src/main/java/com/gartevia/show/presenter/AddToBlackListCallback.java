/*
 * Reacts to the IM SDK's answer to a block request started by UserInfoBlockCallback, reading that
 * object's user id, nickname, head URL and presenter. Success saves the user to the local block
 * list, posts event code 1009 with the id, finishes LiveVideoPageActivity and closes the
 * presenter's view; failure is only logged.
 */
package com.gartevia.show.presenter;

import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartevia.show.bean.BlackListBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.util.ActivityStack;
import app.util.LogUtil;
import app.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddToBlackListCallback implements V2TIMValueCallback {
    public final UserInfoBlockCallback blockCallback;

    public AddToBlackListCallback(final UserInfoBlockCallback blockCallback) {
        this.blockCallback = blockCallback;
    }

    @Override
    public void onError(final int code, final String desc) {
        LogUtil.log("block", "拉黑失败");
    }

    @Override
    public void onSuccess(final Object o) {
        List resultList = (List) o;
        LogUtil.log("block", "拉黑成功");
        AppUtils.saveBlackList(blockCallback.userId, new BlackListBean(blockCallback.headUrl, blockCallback.nickName, blockCallback.userId));
        EventBusBean eventBean = new EventBusBean(blockCallback.userId, 1009);
        EventBus.getDefault().post(eventBean);
        ActivityStack.getInstance().finishActivity(LiveVideoPageActivity.class);
        // The presenter's view can be null, so closeView is called only when a view is attached.
        if (blockCallback.userInfoPresenter.view != null) {
            blockCallback.userInfoPresenter.view.closeView();
        }
    }
}
