/*
 * Delivers one parsed message on the main thread to the client's MessageListeners in the order
 * they were added. Iterating the copy-on-write list works on a snapshot, so listeners added or
 * removed during dispatch do not disturb this pass.
 */
package app.im.socket;

import com.ml.imsdk.message.MLIMMessage;

import app.im.socket.listener.MessageListener;

import java.util.Iterator;

public final class DispatchMessageTask implements Runnable {
    public final ImClient client;
    public final MLIMMessage message;

    public DispatchMessageTask(ImClient imClient, MLIMMessage mLIMMessage) {
        this.client = imClient;
        this.message = mLIMMessage;
    }

    @Override
    public final void run() {
        if (!client.listeners.isEmpty()) {
            Iterator iterator = client.listeners.iterator();
            // 某个监听器返回 true 表示消息已被处理，停止分发
            while (iterator.hasNext()) {
                if (((MessageListener) iterator.next()).onNewMessage(message)) {
                    return;
                }
            }
        }
    }
}
