/*
 * Bottom sheet that asks whether to block a user. It holds the target's id, nickname and avatar
 * for BlockUserCallback and wires the block button to BlockClickListener and the cancel button to
 * PullBlackCancelClickListener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

/**
 * describe: 拉黑对话框
 */
public class PullBlackDialog extends PositionedDialog {


    public String blockUserId;        // 拉黑用户id
    public String nickName;          //昵称
    public String avatarUrl;    //用户头像
    public BlockDialogCallback blockCallback;

    /**
     * Declares no methods. BlockUserCallback casts any non-null instance to RoomPanelCallback, so
     * callers must pass that type or null.
     */
    public interface BlockDialogCallback {
    }

    public PullBlackDialog(Context context, String blockUserId, String nick,
                           String url, BlockDialogCallback callback) {


        super(context, R.layout.dialog_pull_black, Gravity.BOTTOM, 1.0);
        this.blockUserId = blockUserId;
        nickName = nick;
        avatarUrl = url;
        blockCallback = callback;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        findViewById(R.id.tv_block).setOnClickListener(new BlockClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new PullBlackCancelClickListener(this));
    }


}
