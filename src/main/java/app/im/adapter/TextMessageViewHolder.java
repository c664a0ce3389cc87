/*
 * Shows a text message's body, renders emoji from the message's extra and colours the text by
 * sender.
 */
package app.im.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.MessageInfo;

import app.photo.emoji.EmojiHelper;

/**
 * 文本消息界面
 */
public class TextMessageViewHolder extends BaseMessageContentHolder {
    public TextMessageViewHolder(View itemView) {
        super(itemView);
    }

    public TextView bodyText;

    @Override
    public void initViews() {
        bodyText = (TextView) itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        // Made visible on every bind because holders are reused.
        bodyText.setVisibility(View.VISIBLE);
        //处理表情
        if (msg.getExtra() != null)
            EmojiHelper.setEmojiText(bodyText, msg.getExtra().toString(), false);
        // Text is set only when extra is non-null. Own messages are white, and others use the
        // colorF8F8F8F resource.
        if (msg.isSelf()) {
            bodyText.setTextColor(Color.WHITE);
        } else {
            bodyText.setTextColor(context.getResources().getColor(R.color.colorF8F8F8F));
        }
    }
}
