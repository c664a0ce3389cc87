package app.zego;

import com.ml.imsdk.message.MLIMMessage;

import app.im.socket.listener.MessageListener;

public final class ForwardMessageListener implements MessageListener {
    public final CallMessageManager listener;

    public ForwardMessageListener(CallMessageManager listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onNewMessage(MLIMMessage imsg) {
        this.listener.onNewMessage(imsg);
        return false;
    }
}
