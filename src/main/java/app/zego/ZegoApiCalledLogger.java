/*
 * Logs each SDK API-call result it receives at error level under the ZeGoManager tag, joining the
 * error code, function name and info.
 */
package app.zego;

import android.util.Log;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;

/**
 * Log class of callback function by calling SDK API.
 */
public class ZegoApiCalledLogger extends IZegoApiCalledEventHandler {

    /**
     * The manager argument is accepted but not kept.
     */
    public ZegoApiCalledLogger(ZegoManager manager) {}

    @Override
    public void onApiCalledResult(int errorCode, String funcName, String info) {
        super.onApiCalledResult(errorCode, funcName, info);
        Log.e("ZeGoManager", "errCode:" + errorCode + "====funcName:" + funcName + "====info:" + info);
    }
}
