/*
 * Finishes the block flow that BlockCallback starts by receiving the IM SDK's blacklist result. A
 * failure only logs and hides loading. A success stores a BlackListBean from the callback's
 * avatar, nickname and id, posts an EventBus event, and asks the view to close.
 */
package com.gartevia.show.presenter;

import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartevia.show.bean.BlackListBean;
import com.gartevia.show.bean.EventBusBean;

import app.util.AppUtils;
import app.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlockResultCallback implements V2TIMValueCallback {

    public final BlockCallback callback;

    public BlockResultCallback(BlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String desc) {
        LogUtil.log("block", "拉黑失败");
        if (callback.presenter.view != null) {
            callback.presenter.view.dismissLoading();
        }
    }

    @Override
    public void onSuccess(Object o) {
        List friendship = (List) o;
        LogUtil.log("block", "拉黑成功");
        BlackListBean blackListBean = new BlackListBean(callback.headUrl, callback.nick, callback.userId);
        AppUtils.addBlackList(callback.userId, blackListBean);
        // Subscribers receive the blocked user's id tagged with code 1009.
        EventBusBean eventBusBean = new EventBusBean(callback.userId, 1009);
        EventBus.getDefault().post(eventBusBean);
        if (callback.presenter.view != null) {
            callback.presenter.view.showLoading();
            callback.presenter.view.closeView();
        }
    }
}
