/*
 * Receives one message with its int type, or a failure code and description.
 */
package app.im.listener;

import com.gartevia.show.bean.MessageInfo;

public interface MessageResultCallback {
    void onMessageReceived(int type,MessageInfo messageInfo);

    void onFailure(int code,String desc);
}
