/*
 * Handles the reply of a token refresh for one room: on success it stores the new token and room
 * id in the user's config and renews the engine's token for that room; on failure it only logs.
 */
package app.zego;

import com.gartevia.show.base.MyApplication;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.LogUtil;

public class TokenRefreshCallback implements ApiCallback {
    public final ZegoManager manager;
    public final String roomId;

    public TokenRefreshCallback(ZegoManager manager, String roomId) {
        this.manager = manager;
        this.roomId = roomId;
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.log("ZeGoManager", "\u5237\u65b0Token\u63a5\u53e3\u8c03\u7528\u5931\u8d25");
    }

    @Override
    public void onSuccess(JSONObject response) {
        //Token更新成功，更新SDK内部的Token
        String token = response.optString("zeGoToken");
        MyApplication.instance.getUserInfo().getZeGoConfig().setZeGoToken(token);
        MyApplication.instance.getUserInfo().getZeGoConfig().setZeGoRoomId(roomId);
        // The config is updated before the engine renews, so both end up holding the same token.
        manager.zegoEngine.renewToken(roomId, token);
        LogUtil.log("ZeGoManager", "\u5237\u65b0Token\u63a5\u53e3\u8c03\u7528\u6210\u529f");
    }
}
