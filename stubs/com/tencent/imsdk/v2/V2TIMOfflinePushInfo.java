// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

/** Offline push settings of a message (no push service here: kept for the send signature only). */
public class V2TIMOfflinePushInfo {
}
