/*
 * Finishes blocking a user once the server accepts the block request: it adds the user to the IM
 * SDK's block list, records the user locally, tells other screens through EventBus, closes the
 * photo screen and any open UserInfoActivity, and then asks the server to stop watching the user.
 * BlockUserClick hands in the loading dialog it opened, so each outcome here can dismiss it.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartevia.show.R;
import com.gartevia.show.bean.BlackListBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.im.PhotoActivity;
import com.gartevia.show.ui.home.UserInfoActivity;

import app.widget.LoadingDialog;
import app.net.ApiCallback;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockUserCallback implements ApiCallback {
    public final PhotoActivity activity;
    public final LoadingDialog loadingDialog;

    public BlockUserCallback(PhotoActivity photoActivity, LoadingDialog loadingDialog) {
        activity = photoActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(JSONObject jsonData) {
        // The server's reply body is not read. Success only starts the IM-side block, which takes
        // a list that here holds just this user.
        List<String> users = new ArrayList<>();
        users.add(activity.userId);
        V2TIMManager.getFriendshipManager().addToBlackList(users, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                LogUtil.log("block", "拉黑成功");
                ToastHelper.showShortToast(activity.getString(R.string.blocked_user));
                AppUtils.removeUserKey(activity.userId);
                // The avatar comes from the launching intent's "headImg" extra, so the saved entry
                // has a null image when that extra was not set.
                String headImg = activity.getIntent().getStringExtra("headImg");
                BlackListBean listBean = new BlackListBean(headImg, activity.nickName, activity.userId);
                AppUtils.saveBlackList(activity.userId, listBean);
                // The post carries the blocked user's id with code 1009 for subscribers elsewhere
                // to react to.
                EventBusBean eventBusBean = new EventBusBean(activity.userId, 1009);
                EventBus.getDefault().post(eventBusBean);
                // Any open UserInfoActivity is closed as well, so going back does not land on a
                // profile page after the block.
                if (ActivityStack.getInstance().isOpen(UserInfoActivity.class)) {
                    ActivityStack.getInstance().finish(UserInfoActivity.class);
                }
                loadingDialog.dismiss();
                activity.finish();
                // Runs after finish(), which only schedules the close, so activity.userId is still
                // readable here. The unwatch reply goes to WatchCallback.
                unwatch(activity.userId);
            }

            @Override
            public void onError(int code, String desc) {
                // Nothing undoes the server-side block request here, and the photo screen stays
                // open; only the dialog is dismissed.
                LogUtil.log("block", "拉黑失败");
                loadingDialog.dismissDialog();
            }
        });
    }

    private void unwatch(String userIdTo) {
        try {
            JSONObject json = new JSONObject();
            json.put("userIdTo", userIdTo);
            // The request body names the user and sets watchAction 2, and is sent to interface
            // 3000. A JSON error is printed and nothing is sent.
            json.put("watchAction", 2);
            new ApiClient().requestInterface(json, 3000, new WatchCallback(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String errorMessage) {
        loadingDialog.dismiss();
    }
}
