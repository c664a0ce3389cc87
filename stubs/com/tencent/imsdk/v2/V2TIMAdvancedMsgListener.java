// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

/** Receives every message that arrives for the logged-in user (C2C and joined groups). */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
