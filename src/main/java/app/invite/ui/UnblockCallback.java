/*
 * Second step of unblocking a user. After the app server accepts the unblock, the user id is also
 * removed from the IM SDK's friendship black list. Only when that succeeds is the user dropped
 * from the local blocked set and the adapter row, with a toast. A failure at either step dismisses
 * the loading dialog, and an IM failure also shows its description in a toast.
 */
package app.invite.ui;

import android.content.Context;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartevia.show.R;

import app.net.ApiCallback;
import app.util.LogUtil;
import app.widget.LoadingDialog;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnblockCallback implements ApiCallback {
    public final BlackListAdapter adapter;
    public final String userId;
    public final int position;
    public final Context context;
    public final LoadingDialog loadingDialog;

    public UnblockCallback(final BlackListAdapter adapter, final String userId, final int position, final Context context, final LoadingDialog loadingDialog) {
        this.adapter = adapter;
        this.userId = userId;
        this.position = position;
        this.context = context;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(userId);
        // The SDK call takes a list, so the single id is wrapped in one.
        V2TIMManager.getFriendshipManager().deleteFromBlackList(userIds, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object o) {
                List operationResultList = (List) o;
                // Nothing happens unless the list is non-empty. removeBlockedUser then runs before
                // the position check. The row removal, toast and dialog dismissal also need
                // position to differ from the list size.
                if (!adapter.items.isEmpty()) {
                    LogUtil.log("block", "取消拉黑成功");
                    AppUtils.removeBlockedUser(userId);
                    if (adapter.items.size() != position) {
                        adapter.items.remove(position);
                        adapter.notifyDataSetChanged();
                        String requestSucText = context.getString(R.string.unblocked_user);
                        Toast.makeText(context, requestSucText, Toast.LENGTH_SHORT).show();
                        loadingDialog.dismissDialog();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.log("block", "取消拉黑失败");
                loadingDialog.dismissDialog();
                Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        loadingDialog.dismissDialog();
    }
}
