/*
 * Success handler for group messages sent by LiveV2Presenter through LiveV2SendTask: it turns the
 * sent payload back into an ImLvbItem stamped with the current user's profile and passes it to
 * onGroupCustomMessage. Progress and error reports are ignored, so only a confirmed send reaches
 * the presenter.
 */
package app.im2;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.presenter.LiveV2Presenter;

import org.json.JSONObject;

public class LiveV2SendCallback implements V2TIMSendCallback {
    public final LiveV2Presenter presenter;
    public final JSONObject messageJson;
    public final int type;
    public final String content;

    public LiveV2SendCallback(LiveV2Presenter presenter, JSONObject messageJson, int type, String content) {
        this.presenter = presenter;
        this.messageJson = messageJson;
        this.type = type;
        this.content = content;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(Object data) {
        final V2TIMMessage message = (V2TIMMessage) data;
        Log.d(presenter.TAG, "[sendGroupTextMessage] 发送群消息成功=" + message.toString());

        // fastjson parses the payload so any extra fields it carried survive; a null payload
        // starts from an empty item. The type and content set next always override the parsed
        // values.
        ImLvbItem sendBean = messageJson != null ? JSON.parseObject(messageJson.toString(), ImLvbItem.class) : new ImLvbItem();
        sendBean.setGroup_custom_type(type);
        sendBean.setMsgContent(content);
        // All sender fields, gold level included, come from getUserDataBean().
        sendBean.setGroup_custom_user_gold_level(MyApplication.instance.getUserDataBean().getGoldLevel());
        sendBean.setGroup_custom_user_diamond_level(MyApplication.instance.getUserDataBean().getDiamondLevel());
        sendBean.setGroup_custom_userauthor(MyApplication.instance.getUserDataBean().getVerifyStatus());
        sendBean.setGroup_custom_userid(MyApplication.instance.getUserDataBean().getUserId());
        sendBean.setGroup_custom_usernick(MyApplication.instance.getUserDataBean().getNick());
        sendBean.setGroup_custom_uservip(MyApplication.instance.getUserDataBean().getIsVip());
        sendBean.setGroup_custom_headimg(MyApplication.instance.getUserDataBean().getHeadImg());

        // Reads back the type just set, so the presenter sees the constructor's type.
        presenter.onGroupCustomMessage(sendBean.getGroup_custom_type(), sendBean);
    }
}
