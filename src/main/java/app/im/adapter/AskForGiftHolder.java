/*
 * Renders a gift-request chat bubble. The base holder inflates this layout and calls initViews;
 * bindContent then fills a count label and gift image from the message's gift data, and sends taps
 * on the content area to the shared item click listener.
 */
package app.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.MessageInfo;

import app.util.ImageLoader;
import app.common.helper.util.StringUtils;

public class AskForGiftHolder extends BaseMessageContentHolder {

    public ImageView giftImage;
    public TextView countText;

    public AskForGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        giftImage = itemView.findViewById(R.id.iv_gift);
        countText = itemView.findViewById(R.id.tv_count);
    }

    @Override
    public void bindContent(final MessageInfo message, final int position) {
        MessageInfo.Gift gift = message.getGift();
        // The count is prefixed with a capital X, so a custom count of 3 is shown as "X3".
        countText.setText(StringUtils.newBuilder("X").append(gift.getGift_custom_count()).toString());
        ImageLoader.getInstance().loadImage(context, giftImage, gift.getGift_custom_image());


        // The handler is replaced on every bind, so the captured message and position always match
        // the row currently shown by this recycled holder.
        itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onMessageClick(v, position, message);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_askfor_gift;
    }
}
