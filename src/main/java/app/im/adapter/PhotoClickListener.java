/*
 * A tap handler for image messages that opens PhotoActivity for the message it was created with.
 * It uses the holder only for its context.
 */
package app.im.adapter;

import android.view.View;

import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.im.PhotoActivity;


public final class PhotoClickListener implements View.OnClickListener {

    public final ImageMessageHolder holder;
    public final MessageInfo message;

    @Override
    public final void onClick(View view) {
        ImageMessageHolder imageMessageHolder = holder;
        MessageInfo messageInfo = message;


        // The data path is passed as both of the first two arguments, followed by the user id, the
        // recipient nickname and the holder's context.
        PhotoActivity.start(messageInfo.getDataPath(), messageInfo.getDataPath(),messageInfo.getUserId(),messageInfo.getToNick(), imageMessageHolder.context);
    }

    public PhotoClickListener(ImageMessageHolder holder, MessageInfo message) {
        this.holder = holder;
        this.message = message;
    }
}
