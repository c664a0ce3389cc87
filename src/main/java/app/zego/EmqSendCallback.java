/*
 * Reacts to the result of sending one IM message, using the kept payload text to track heartbeat
 * health on the shared AnchorEmqHelper. Success of certain payloads resets the helper's
 * heartbeatFailures counter. Failures of heartbeat or charge payloads raise it. From the fourth
 * failure on, the IM connection is checked before the helper is told to disconnect. Payloads are
 * recognised by comparing them with JSON the helper rebuilds on each call.
 */
package app.zego;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.im.socket.ImClient;
import app.im.ImMessageUtils;
import app.util.LogUtil;

public class EmqSendCallback implements V2TIMSendCallback {

    public final AnchorEmqHelper emqHelper;
    public final String payload;

    public EmqSendCallback(AnchorEmqHelper emqHelper, String payload) {
        this.emqHelper = emqHelper;
        this.payload = payload;
    }

    @Override
    public void onProgress(int progress) {
        LogUtil.log("sendMessage", "发送中");
    }

    @Override
    public void onSuccess(Object data) {
        V2TIMMessage message = (V2TIMMessage) data;
        LogUtil.log(AnchorEmqHelper.TAG, "发送成功=====code==" + ImMessageUtils.getCustomContent(message));


        // Matching uses exact string equality, so the builders must return identical text every
        // time for the reset to happen.
        if (payload.equals(emqHelper.buildSimpleJson(1010)) || payload.equals(emqHelper.buildChargeJson(10003))) {
            emqHelper.heartbeatFailures = 0;
        }
    }

    @Override
    public void onError(int error, String errorInfo) {

        emqHelper.log(
                "sendError:" + error + "-" + errorInfo);

        if (payload.equals(emqHelper.buildSimpleJson(1010))) {
            // The counter stops at 3; from 0, three failures reach 3, and the fourth goes to the
            // else branch.
            if (emqHelper.heartbeatFailures < 3) {
                emqHelper.heartbeatFailures++;
            } else {

                if (!ImClient.getInstance().isConnected()) {
                    // Stops a second disconnect from starting while one is already under way; this
                    // class sets the flag but never clears it.
                    if (emqHelper.reconnecting) {
                        return;
                    }
                    emqHelper.reconnecting = true;
                    boolean hasNetwork = false;
                    ConnectivityManager connectivityManager = (ConnectivityManager) com.gartevia.show.base.MyApplication.instance.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    if (null != connectivityManager) {

                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (null != activeNetworkInfo)
                        {
                            hasNetwork = activeNetworkInfo.isConnected();
                        }
                    }

                    emqHelper.disconnectAndNotify(2, "心跳超时", "");
                } else {
                    // The link is still up, so the counter steps back to 2 and the very next
                    // failure checks the connection again instead of counting from zero.
                    emqHelper.heartbeatFailures--;
                }

            }
        }

        // Uses the same counter as the heartbeat block, so heartbeat and charge failures add up
        // together.
        if (payload.equals(emqHelper.buildChargeJson(10003))
                ||  payload.equals(emqHelper.buildChargeJson(10000))
        ) {
            if (emqHelper.heartbeatFailures < 3) {
                emqHelper.heartbeatFailures++;
            } else {
                if (!ImClient.getInstance().isConnected()) {
                    emqHelper.handleDisconnect(0);
                } else {
                    emqHelper.heartbeatFailures--;
                }
            }
        }

    }
}
