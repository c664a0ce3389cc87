package app.zego;

import io.reactivex.rxjava3.functions.Consumer;

public final class HeartbeatConsumer implements Consumer<Long> {
    public final EmqHelper2 presenter;
    public final String liveId;

    @Override
    public final void accept(Long aLong) {
        this.presenter.log("发送付费直播主播心跳消息");
        presenter.sendEmqMessage(liveId);
    }

    public HeartbeatConsumer(EmqHelper2 presenter, String liveId) {
        this.presenter = presenter;
        this.liveId = liveId;
    }
}
