/*
 * RxJava Consumer that ignores the tick value and, on each emission, logs and hands its fixed
 * message string to the helper's sendEmqMessage.
 */
package app.zego;

import io.reactivex.rxjava3.functions.Consumer;

public final class HeartbeatConsumer implements Consumer<Long> {
    public final AnchorEmqHelper helper;
    public final String message;

    @Override
    public final void accept(Long tick) {
        this.helper.log("发送付费直播主播心跳消息");
        helper.sendEmqMessage(message);
    }

    public HeartbeatConsumer(AnchorEmqHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }
}
