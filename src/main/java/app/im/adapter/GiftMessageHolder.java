/*
 * Shows a sent-gift bubble with the gift's name and count, a "sent from" line naming the sender,
 * and the gift image.
 */
package app.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.MessageInfo;

import app.util.ImageLoader;

public class GiftMessageHolder extends BaseMessageContentHolder {

    public ImageView senderImage;
    public TextView giftNumText, senderText;

    public GiftMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        giftNumText = itemView.findViewById(R.id.tv_giftNum);
        senderText= itemView.findViewById(R.id.tv_sendUser);
        senderImage = itemView.findViewById(R.id.iv_sengImg);
    }

    @Override
    public void bindContent(MessageInfo message, int position) {
        MessageInfo.Gift gift=message.getGift();

        // No separator is added, so a gift named Rose with count 2 shows as "Rosex2".
        giftNumText.setText(gift.getGift_custom_name_en()+"x"+gift.getGift_custom_count());
        // The localized send_from string and the sender are joined by a single space.
        senderText.setText(context.getString(R.string.send_from)+" "+message.getFromUser());
        ImageLoader.getInstance().loadImage(context, senderImage, gift.getGift_custom_image());
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_gift;
    }
}
