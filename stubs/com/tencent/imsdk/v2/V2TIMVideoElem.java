// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

/** A video element (the stand-in creates none; such messages only arrive from elsewhere). */
public class V2TIMVideoElem extends V2TIMElem {
}
