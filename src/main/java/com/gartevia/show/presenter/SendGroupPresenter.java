/*
 * Loads a list of recipients and sends one text or photo message to each in turn over IM, then
 * reports the recipient ids to the server. loadUser fetches command 3026 and hands the parsed
 * "manList" to the view. sendMessage resets the shared index sendNum and sends to the first
 * recipient. Each send's NextMessageCallback advances sendNum through isNextMsg and starts the
 * next send, so messages go strictly one after another. After the last callback, sendMsgSuccess
 * posts all ids as command 3027 and notifies the view. Because sendNum is a field, calling
 * sendMessage while a batch is running resets the position of that batch.
 */
package com.gartevia.show.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.GroupMessageBean;
import com.gartevia.show.bean.MessageInfo;

import com.gartevia.show.base.MyApplication;

import app.im.IMMessageManager;
import app.im.ImMessageUtils;
import app.im.listener.MessageResultCallback;
import app.mvp.MvpPresenter;
import app.view.GroupMessageCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendGroupPresenter implements MvpPresenter {
    public static final String TAG = SendGroupPresenter.class.getSimpleName();
    /**
     * Index into datas of the recipient currently being sent to. It is set to 0 only by
     * sendMessage and advanced only by isNextMsg.
     */
    private int sendNum = 0;
    private GroupMessageCallback view;
    private ApiClient okNetWork = new ApiClient();

    @Override
    public void attachView(Object view) {
        attachView((GroupMessageCallback) view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void attachView(GroupMessageCallback view) {
        this.view = view;
    }

    public void loadUser() {
        view.showLoading();
        okNetWork.requestInterface(null, 3026, new ApiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view == null) return;
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject body) {
                if (view == null) return;
                view.dismissLoading();
                Gson gson = new Gson();
                Type type = new TypeToken<List<GroupMessageBean>>() {
                }.getType();
                // optString yields "" when manList is missing, and Gson returns null for empty
                // input, so the view can receive null.
                List<GroupMessageBean> list = gson.fromJson(body.optString("manList"), type);
                view.onGroupMessagesLoaded(list);
            }
        });

    }

    public void sendMessage(String bodyName, String msgPath, List<GroupMessageBean> datas) {

        //判断当前接收的数据是不是合法的
        if (datas == null || datas.isEmpty()) {
            return;
        }
        //判断发送内容是不是合法的
        if (TextUtils.isEmpty(bodyName) && TextUtils.isEmpty(msgPath)) {
            return;
        }
        // Reaching here means at least one recipient and some content. Both early returns above
        // exit before showLoading, so no indicator is left up.
        sendNum = 0;

        view.showLoading();

        GroupMessageBean bean = datas.get(sendNum);

        // Text takes precedence: with bodyName "hi" and msgPath "/p.jpg", only the text is sent
        // and the image path is ignored.
        if (!TextUtils.isEmpty(bodyName)) {
            LogUtil.d(TAG, "发送第" + sendNum + "条文字消息");
            sendTextMessage(null, bodyName, String.valueOf(bean.getUserId()), bean.getHeadImg(), datas);
        } else {
            LogUtil.d(TAG, "发送第" + sendNum + "条图片消息");
            sendImgMessage(null, msgPath, datas, bean.getHeadImg(), String.valueOf(bean.getUserId()));
        }
    }

    /**
     * 判断是否发送下条消息
     *
     * @return true 进入下条消息发送,false 表示不
     */
    private boolean isNextMsg(List<GroupMessageBean> datas) {
        // Increments before comparing. With 3 recipients, the callbacks after sends 0, 1 and 2
        // give sendNum 1 and 2, which return true, then 3, which returns false. That last call
        // also posts the report as a side effect.
        sendNum++;
        if (sendNum < datas.size()) {
            return true;
        }
        sendMsgSuccess(loadUserIds(datas));
        return false;
    }

    private void sendTextMessage(MessageInfo msgTemp, String bodyName, String chatUserId, String headImg,
                                 List<GroupMessageBean> datas) {
        // The nick is read through sendNum while chatUserId and headImg come from the parameters.
        // All three refer to the same recipient because the caller reads them at the same index.
        MessageInfo info = ImMessageUtils.buildChatMessage(bodyName, "", datas.get(sendNum).getNick(), headImg, chatUserId, MyApplication.instance);
        IMMessageManager.getInstance().sendMessage(info, false, chatUserId, new NextMessageCallback(() -> {
            // By the time this runs, isNextMsg has already advanced sendNum, so this reads the
            // next recipient.
            GroupMessageBean next = datas.get(sendNum);
            sendTextMessage(info, bodyName, String.valueOf(next.getUserId()), next.getHeadImg(), datas);
        }, datas));
    }

    private void sendImgMessage(MessageInfo msgTemp, String msgPath, List<GroupMessageBean> datas, String headImg,
                                String chatUserId) {
        // The sender id is the logged-in user's id from MyApplication, and chatUserId is the
        // receiver.
        MessageInfo info = ImMessageUtils.buildPhotoMessage(msgPath, String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), chatUserId);
        IMMessageManager.getInstance().sendMessage(info, false, chatUserId, new NextMessageCallback(() -> {
            GroupMessageBean next = datas.get(sendNum);
            sendImgMessage(info, msgPath, datas, next.getHeadImg(), String.valueOf(next.getUserId()));
        }, datas));
    }

    /** Whether a message was sent or not, the next user gets theirs. */
    private class NextMessageCallback implements MessageResultCallback {
        private final Runnable sendNext;
        private final List<GroupMessageBean> datas;

        /**
         * One instance is created per send. sendNext is run only when isNextMsg reports that
         * another recipient remains.
         */
        NextMessageCallback(Runnable sendNext, List<GroupMessageBean> datas) {
            this.sendNext = sendNext;
            this.datas = datas;
        }

        @Override
        public void onMessageReceived(int code, MessageInfo messageInfo) {
            if (isNextMsg(datas)) sendNext.run();
        }

        @Override
        public void onFailure(int code, String desc) {
            if (isNextMsg(datas)) sendNext.run();
        }
    }

    private String loadUserIds(List<GroupMessageBean> list) {
        // An empty list yields an empty string, but sendMessage returns before any send for an
        // empty list, so the batch path never reaches that case.
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // Each id is wrapped in '#' delimiters: ids 12 and 34 give "#12#34#".
        buffer.append("#");
        for (GroupMessageBean bean : list) {
            buffer.append(bean.getUserId()).append("#");
        }
        return buffer.toString();
    }

    private void sendMsgSuccess(String userIds) {
        JSONObject object = new JSONObject();
        try {
            object.put("userIds", userIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading indicator shown by sendMessage stays up through the whole batch and is
        // dismissed only when this report returns.
        okNetWork.requestInterface(object, 3027, new ApiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view == null) return;
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject body) {
                if (view == null) return;
                view.dismissLoading();
                // The view is notified of completion only when the report succeeds; on error it
                // only has its loading indicator dismissed.
                view.onGroupLoadStarted();
            }
        });
    }
}
