package app.zego;

import io.reactivex.rxjava3.functions.Consumer;

public final class HeartbeatConsumer implements Consumer<Long> {
    public final AnchorEmqHelper presenter;
    public final String liveId;

    @Override
    public final void accept(Long aLong) {
        this.presenter.log("发送付费直播主播心跳消息");
        presenter.sendEmqMessage(liveId);
    }

    public HeartbeatConsumer(AnchorEmqHelper presenter, String liveId) {
        this.presenter = presenter;
        this.liveId = liveId;
    }
}
