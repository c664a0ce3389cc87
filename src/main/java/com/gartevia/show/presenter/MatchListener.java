/*
 * Result of a quick-match call invite (app.zego.CallInviteCallback / ImSendCallback): whether the
 * invite went out, and the call's channel data when it did.
 */
package com.gartevia.show.presenter;

import com.gartevia.show.bean.AgoraBean;

import app.zego.CallManager;

public interface MatchListener extends CallManager.CallResultListener {
    void onCallResult(boolean isSuccess, AgoraBean agoraBean);
}
