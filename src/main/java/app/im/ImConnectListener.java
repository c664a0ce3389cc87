/*
 * Reacts to Tencent IM SDK connection events: connection progress is only logged. A kick-off or an
 * expired UserSig tears down the Zego engine, records the cause in MyApplication, submits a call
 * log and shows the kick-out dialog on the top activity. MyApplication.kickedOut guards both
 * handlers, so only the first of these events is acted on while it stays 1.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.gartevia.show.base.MyApplication;

import app.util.ActivityStack;
import app.util.CallLogUtil;
import app.util.LogUtil;
import app.zego.ZegoManager;
import app.util.ViewUtils;

/**
 * 腾讯云通信 连接监听器
 */
public class ImConnectListener extends V2TIMSDKListener {
    private final static String logTag = ImManager.logTag;

    /**
     * The manager argument is not stored.
     */
    public ImConnectListener(ImManager manager) {
    }

    /**
     * 当前SDK正在连接腾讯云服务器
     */
    @Override
    public void onConnecting() {
        LogUtil.log(logTag,"正在连接到腾讯云服务器");
    }

    /**
     * 当前 SDK 已经成功连接到腾讯云服务器
     */
    @Override
    public void onConnectSuccess() {

        LogUtil.log(logTag,"已经成功连接到腾讯云服务器");
    }

    /**
     * 当前 SDK 连接腾讯云服务器失败
     * @param code 错误码
     * @param error 错误信息
     */
    @Override
    public void onConnectFailed(int code, String error) {
        LogUtil.log(logTag,"连接腾讯云服务器失败" );
    }

    /**
     * 当前用户被踢下线
     */
    @Override
    public void onKickedOffline() {
        if (MyApplication.kickedOut == 1){return;}

        ZegoManager.getInstance().destroyEngine();
        MyApplication.kickedOut = 1;
        // sessionCode 1 marks a kick-off and 2 an expired signature; the same number is passed to
        // showKickOutDialog below.
        MyApplication.sessionCode = 1;
        CallLogUtil.submitCallLogDetail(99999, "99999", "im让提下线");

        ViewUtils.showKickOutDialog(1, ActivityStack.getInstance().getTopActivity());
    }

    /**
     * 登录票据已经过期，需要重新登录
     */
    @Override
    public void onUserSigExpired() {
        if (MyApplication.kickedOut == 1){return;}

        ZegoManager.getInstance().destroyEngine();
        MyApplication.kickedOut = 1;
        MyApplication.sessionCode = 2;
        CallLogUtil.submitCallLogDetail(99999, "99999", "im过期");

        ViewUtils.showKickOutDialog(2, ActivityStack.getInstance().getTopActivity());
    }

}
