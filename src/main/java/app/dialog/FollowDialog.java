/*
 * Follow prompt for a live stream. It shows the given avatar and routes the cancel button to
 * FollowCancelClickListener and the confirm button to DismissWithCallbackListener; both are given
 * this dialog, whose public confirmCancelCallback holds the caller's callback.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;
import app.util.ImageLoader;

/**
 * describe:   直播关注弹窗
 */
public class FollowDialog extends PositionedDialog {
    public ConfirmCancelCallback confirmCancelCallback;
    public String avatarUrl;

    public FollowDialog(Context context, String splitImg,
                        ConfirmCancelCallback callback) {
        super(context, R.layout.dialog_live_followre);
        // The splitImg parameter is used only as the avatar URL that applyLayout loads.
        avatarUrl = splitImg;
        confirmCancelCallback = callback;
    }

    @Override
    public void applyLayout() {

        super.applyLayout();
        ImageView iv_headImg = findViewById(R.id.iv_headImg);
        ImageLoader.getInstance().loadImage(context, iv_headImg, avatarUrl);
        findViewById(R.id.tv_cancel).setOnClickListener(new FollowCancelClickListener(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new DismissWithCallbackListener(this));
    }
}
