/*
 * Handles the result of sending a group text message. On failure it only logs the description. On
 * success it rebuilds the sent message as an ImLvbItem, from the original JSON when one was given.
 * It then stamps the item with the send parameters and the current user's profile from
 * MyApplication and passes it to the presenter's group custom message handler.
 */
package app.im2;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.VideoLiveZegoV2Presenter;

import org.json.JSONObject;

public class GroupTextSendCallback implements V2TIMSendCallback {
    public final JSONObject messageJson;
    public final int customType;
    public final String content;
    public final int isManager;
    public final VideoLiveZegoV2Presenter presenter;

    public GroupTextSendCallback(VideoLiveZegoV2Presenter presenter, JSONObject messageJson, int customType, String content, int isManager) {
        this.presenter = presenter;
        this.messageJson = messageJson;
        this.customType = customType;
        this.content = content;
        this.isManager = isManager;
    }

    @Override
    public void onError(int code, String desc) {
        Log.d(presenter.TAG, "[sendGroupTextMessage] 发送群消息失败=" + desc);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast relies on the SDK passing a V2TIMMessage as the success payload.
        V2TIMMessage message = (V2TIMMessage) data;
        Log.d(presenter.TAG, "[sendGroupTextMessage] 发送群消息成功=" + message.toString());
        ImLvbItem item;
        // Gson copies every matching field from the original JSON, and the setters below then
        // overwrite the type, content, manager flag and user fields, so these always reflect this
        // send and the current user.
        if (messageJson != null) {
            item = new Gson().fromJson(messageJson.toString(), ImLvbItem.class);
        } else {
            item = new ImLvbItem();
        }
        item.setGroup_custom_type(customType);
        item.setMsgContent(content);
        item.setIs_liveroom_manager(isManager);
        item.setGroup_custom_user_gold_level(MyApplication.INSTANCE.getUserData().getLevel());
        item.setGroup_custom_user_diamond_level(MyApplication.INSTANCE.getUserDataBean().getDiamondLevel());
        item.setGroup_custom_userauthor(MyApplication.INSTANCE.getUserDataBean().getVerifyStatus());
        item.setGroup_custom_userid(MyApplication.INSTANCE.getUserDataBean().getUserId());
        item.setGroup_custom_usernick(MyApplication.INSTANCE.getUserDataBean().getNick());
        item.setGroup_custom_uservip(MyApplication.INSTANCE.getUserDataBean().getIsVip());
        item.setGroup_custom_headimg(MyApplication.INSTANCE.getUserDataBean().getHeadImg());
        // The type read back here equals customType, which was set on the item above.
        presenter.onGroupCustomMessage(item.getGroup_custom_type(), item);
    }

    @Override
    public void onProgress(int progress) {

    }
}
