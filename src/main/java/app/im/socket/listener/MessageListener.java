/*
 * Callback with one method that receives each new MLIMMessage and returns a boolean.
 */
package app.im.socket.listener;

import com.ml.imsdk.message.MLIMMessage;

/**
 * 消息监听
 *
 */
public interface MessageListener
{
    boolean onNewMessage(MLIMMessage message);
}
