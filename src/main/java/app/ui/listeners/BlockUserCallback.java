/*
 * Handles the server reply to a block request from the video screen. On success it marks the user
 * blocked locally, then adds them to the IM blacklist. Only when that IM call succeeds does it
 * save the user, broadcast a block event, close the profile and video screens, and report a watch
 * action. The loading dialog is shared with the listener that showed it.
 */
package app.ui.listeners;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartevia.show.R;
import com.gartevia.show.bean.BlackListBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.ui.VideoActivity;
import com.gartevia.show.ui.home.UserInfoActivity;

import app.util.AppUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ActivityStack;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockUserCallback implements ApiCallback {
    public final VideoActivity activity;
    public final LoadingDialog loadingDialog;

    public BlockUserCallback(VideoActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // A server error ends the flow here: nothing is marked blocked, and closing the dialog is
        // the only step taken.
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {

        // The IM blacklist call takes a list, so the single user is wrapped in a one-element list.
        List<String> userIdList = new ArrayList<>();
        userIdList.add(activity.userId);
        //放入黑名单
        ToastHelper.showShortToast(activity.getString(R.string.blocked_user));
        // The toast and local mark come before the IM call, so they remain even if the IM
        // blacklist call later fails.
        AppUtils.markUserBlocked(activity.userId);

        V2TIMManager.getFriendshipManager().addToBlackList(userIdList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                LogUtil.d("block", "拉黑成功");
                loadingDialog.dismiss();
                // The avatar URL comes from the "headImg" extra on the intent that opened the
                // activity; it is null if that extra is absent.
                String headUrl = activity.getIntent().getStringExtra("headImg");
                AppUtils.saveBlackListUser(activity.userId, new BlackListBean(headUrl, activity.nickname, activity.userId));
                //发送拉黑事件
                EventBus.getDefault().post(new EventBusBean(activity.userId, 1009));
                //如果打开的话，关闭查看资料的页面
                if (ActivityStack.getInstance().isActivityOpen(UserInfoActivity.class)) {
                    ActivityStack.getInstance().finishActivity(UserInfoActivity.class);
                }
                // 拉黑结束后关闭当前页面
                activity.finish();
                //上报观看行为
                watchAction(activity.userId);

            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d("block", "拉黑失败");
                loadingDialog.dismissLoading();
            }
        });

    }

    /**
     * 上报用户观看行为
     *
     * @param userId 对方用户ID
     */
    private void watchAction(String userId) {
        try {
            // The body carries the target user under "userIdTo" and a fixed watchAction of 2. It
            // is sent as request 3000 with a callback that ignores the reply.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userIdTo", userId);
            jsonObject.put("watchAction", 2);
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(jsonObject, 3000, new EmptyJsonCallback(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
