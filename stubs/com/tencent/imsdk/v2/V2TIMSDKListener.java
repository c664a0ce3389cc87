// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

/** Connection state of the IM service; the stand-in reports a kick-off when another login replaces the session. */
public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
