/*
 * Shows the string form of the message's extra as the whole content of the guard-type bubble.
 */
package app.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.MessageInfo;

public class GuardMessageHolder extends BaseMessageContentHolder {
    public TextView contentText;
    public GuardMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        contentText=itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindContent(MessageInfo message, int position) {
        // The extra is shown through toString as it is, with no emoji or translation processing.
        contentText.setText(message.getExtra().toString());
    }
    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_guard;
    }
}
