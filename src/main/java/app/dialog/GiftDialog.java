/*
 * Dialog that shows a gift image, an avatar and a count, built from a fixed layout through
 * PositionedDialog. The constructors only store data. applyLayout reads those fields to fill the
 * views. It then wires the confirm button and the again row to separate listener classes, and each
 * of those holds a reference to this dialog.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvp.PositionedDialog;
import app.util.ImageLoader;

import com.gartevia.show.R;
import com.gartevia.show.bean.GiftBeanV2;

public class GiftDialog extends PositionedDialog {
    /**
     * Shown as "*N" beside the gift. The shorter constructor sets it to 1.
     */
    public int count;
    public boolean cancelable;
    public GiftBeanV2 gift;
    public GiftDialogListener listener;
    public String avatarUrl;

    /**
     * Behaves like the five-argument constructor with a count of 1.
     */
    public GiftDialog(Context context, GiftBeanV2 giftBean, String avatarUrl, GiftDialogListener giftDialogListener) {
        super(context, R.layout.dialog_live_message_gift);
        this.cancelable = true;
        this.gift = giftBean;
        this.avatarUrl = avatarUrl;
        this.listener = giftDialogListener;
        this.count = 1;
    }

    public GiftDialog(Context context, GiftBeanV2 giftBean, String avatarUrl, GiftDialogListener giftDialogListener, int count) {
        super(context, R.layout.dialog_live_message_gift);
        this.cancelable = true;
        this.gift = giftBean;
        this.avatarUrl = avatarUrl;
        this.listener = giftDialogListener;
        this.count = count;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        setCanceledOnTouchOutside(true);
        TextView textView = (TextView) findViewById(R.id.tv_num);
        ImageView imageView = (ImageView) findViewById(R.id.iv_headImg);
        ImageView imageView2 = (ImageView) findViewById(R.id.iv_gift);
        ImageView imageView3 = (ImageView) findViewById(R.id.iv_again);
        // Both images are loaded through the shared ImageLoader, using the dialog's context and
        // the stored URLs.
        ImageLoader.getInstance().load(this.context, imageView2, this.gift.giftImg);
        ImageLoader.getInstance().loadAvatar(this.context, imageView, this.avatarUrl);
        findViewById(R.id.tv_confirm).setOnClickListener(new GiftDialogSaveListener(this));
        // The again row's listener gets the iv_again image along with the dialog, so it can change
        // that view when the row is tapped.
        findViewById(R.id.lin_again).setOnClickListener(new CheckToggleListener(this, imageView3));
        // A count of 3 gives the label "*3".
        textView.setText("*" + this.count);
    }


    public interface GiftDialogListener {
        void onConfirm();
    }


}
