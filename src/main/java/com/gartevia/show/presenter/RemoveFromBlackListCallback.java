/*
 * Reacts to the IM SDK's answer to an unblock request started by UserInfoBlockCallback.
 */
package com.gartevia.show.presenter;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.util.LogUtil;
import app.util.AppUtils;

import java.util.List;

public class RemoveFromBlackListCallback implements V2TIMValueCallback {
    public final UserInfoBlockCallback blockCallback;

    public RemoveFromBlackListCallback(final UserInfoBlockCallback blockCallback) {
        this.blockCallback = blockCallback;
    }

    @Override
    public void onError(final int code, final String desc) {
        LogUtil.log("block", "取消拉黑失败");
    }

    @Override
    public void onSuccess(final Object o) {
        List resultList = (List) o;
        LogUtil.log("block", "取消拉黑成功");
        // Only on success is the local block-list entry for the id sent to deleteFromBlackList
        // removed; onError leaves it in place.
        AppUtils.removeBlockedUser(blockCallback.userId);
    }
}
