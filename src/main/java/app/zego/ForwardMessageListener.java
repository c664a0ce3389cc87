/*
 * Message listener that passes each incoming IM message to a CallMessageManager. It returns false
 * whatever the manager does with the message.
 */
package app.zego;

import com.ml.imsdk.message.MLIMMessage;

import app.im.socket.listener.MessageListener;

public final class ForwardMessageListener implements MessageListener {
    public final CallMessageManager manager;

    public ForwardMessageListener(CallMessageManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onNewMessage(MLIMMessage imsg) {
        this.manager.onNewMessage(imsg);
        return false;
    }
}
