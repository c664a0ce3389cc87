/*
 * Handles the server reply to a block request, then adds the user to the IM SDK's friendship
 * blacklist. Only after both steps succeed does it store the blocked user locally, post event 1009
 * on EventBus, close the user-info and live-video pages, and dismiss the dialogs involved. The
 * loading dialog created by BlockClickListener is closed on every outcome.
 */
package app.dialog;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartevia.show.bean.BlackListBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.LogUtil;
import app.widget.LoadingDialog;

public class BlockUserCallback implements ApiCallback {
    public final PullBlackDialog blockDialog;
    public final LoadingDialog loadingDialog;

    public BlockUserCallback(PullBlackDialog blockDialog, LoadingDialog loadingDialog) {
        this.blockDialog = blockDialog;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onError(int code, String msg) {
        // On a server failure only the loading dialog is closed, and the block dialog stays open.
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {

        ArrayList<String> users = new ArrayList<>();
        users.add(blockDialog.blockUserId);

        // This runs before the IM call, so the user key is removed even if the IM blacklist step
        // fails later.
        AppUtils.removeUserKey(blockDialog.blockUserId);

        //IM拉黑添加
        V2TIMManager.getFriendshipManager().addToBlackList(users, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int i, String s) {
                LogUtil.log("block", "拉黑失败");
                // On an IM failure the loading dialog is closed with dismissDialog, and the block
                // dialog is left open.
                loadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                LogUtil.log("block", "拉黑成功");
                BlackListBean blackListBean = new BlackListBean(blockDialog.avatarUrl, blockDialog.nickName, blockDialog.blockUserId);
                AppUtils.saveBlackList(blockDialog.blockUserId, blackListBean);
                EventBusBean eventBean = new EventBusBean(blockDialog.blockUserId, 1009);
                EventBus.getDefault().post(eventBean);
                //拉黑成功后关闭相关页面
                ActivityStack.getInstance().finishActivity(UserInfoActivity.class);
                ActivityStack.getInstance().finishActivity(LiveVideoPageActivity.class);
                loadingDialog.dismiss();
                //关闭直播间资料弹窗
                if (null != blockDialog.blockCallback) {
                    // Any non-null blockCallback is cast to RoomPanelCallback, so any other
                    // BlockDialogCallback implementation would throw ClassCastException here. The
                    // owner's live-label dialog is dismissed only when its followListener is set.
                    LiveLabelDialog dialog = ((RoomPanelCallback) blockDialog.blockCallback).owner;
                    if (dialog.followListener != null) {
                        dialog.dismiss();
                    }
                }
                blockDialog.dismiss();
            }
        });
    }
}
