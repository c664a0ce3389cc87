/*
 * Callback for loaded messages, or a failure code and description.
 */
package app.im.listener;

import com.gartevia.show.bean.MessageInfo;

import java.util.List;

public interface MessageCallback {
    void onMessagesLoaded(List<MessageInfo> messages);
    void onLoadFailed(int code, String desc);
}
