/*
 * Loads the user's conversations, drops blacklisted ones, asks the server for the status of each
 * peer, and gives the view two lists: conversations whose id is among AppUtils' user keys, and all
 * the others. loadMessageData is the first load (type 1) and onRefresh is the update path (type
 * 2). Both build a "#"-separated id string, loadStatus sends it, and setStatus merges the answer
 * and picks onConversationsLoaded or onConversationsUpdated by type. The view field is the shared
 * state: attachView sets it, detachView clears it, and setStatus drops results while it is null.
 */
package com.gartevia.show.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.bean.UserStatusBean;

import app.mvp.MvpPresenter;
import app.view.ConversationListCallback;
import app.im.ConversationManager;
import app.im.listener.ConversationCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.im2.ViewUpdateRunnable;
import app.util.AppUtils;
import app.common.helper.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter implements MvpPresenter {

    /**
     * Client reused for every status request this presenter makes.
     */
    private   ApiClient okNetWork = new ApiClient();

    /**
     * Set by attachView and cleared by detachView; setStatus reads it through isViewBind before
     * delivering anything.
     */
    public ConversationListCallback view;

    /**
     *  根据内容拉取用户状态
     */


    private void loadStatus(String content, List<ConversationInfo> messages,int type) {

        // Sends the id string as "userIds" under request code 2029. A failed request or a response
        // without a usable userStatusList falls back to setStatus with a null list, so the view
        // still gets the conversations, only without status.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userIds", content);
            okNetWork.requestInterface(jsonObject, 2029, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // getJSONArray throws when the key is missing or is not an array, which
                        // leads to the status-free delivery in the catch below.
                        JSONArray userStatusList = response.getJSONArray("userStatusList");
                        Gson gson = new Gson();
                        // An empty JSON array gives an empty list, which setStatus handles the
                        // same as null.
                        List<UserStatusBean> statusList = gson.fromJson(userStatusList.toString(), new TypeToken<List<UserStatusBean>>() {
                        }.getType());
                        setStatus(messages, statusList,type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        setStatus(messages, null,type);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    setStatus(messages, null,type);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits messages into user-key conversations and others, keeping their order, and sends both
     * lists to the view. Type 1 goes to onConversationsLoaded and any other value to
     * onConversationsUpdated. Nothing is delivered when no view is attached.
     */
    private void setStatus(List<ConversationInfo> messages, List<UserStatusBean> statusList, int type) {
        if (!isViewBind())
            return;

        // Without status data the conversations are only partitioned: the id is compared with
        // equals against each entry of AppUtils.getUserKeys, and any match puts it in the first
        // list.
        if (statusList == null || statusList.isEmpty()) {
            ArrayList<ConversationInfo> userMessages = new ArrayList<>();
            ArrayList<ConversationInfo> otherMessages = new ArrayList<>();
            for (ConversationInfo conversationInfo : messages) {
                String userId = conversationInfo.getId();
                boolean isContain = false;
                for (String key : AppUtils.getUserKeys()) {
                    if (userId.equals(key)) {
                        isContain = true;
                        break;
                    }
                }

                if (isContain) {
                    userMessages.add(conversationInfo);
                } else {
                    otherMessages.add(conversationInfo);
                }
            }

            if (type == 1) {
                view.onConversationsLoaded(userMessages,otherMessages);
            } else {
                view.onConversationsUpdated(userMessages,otherMessages);

            }
            return;
        }
        try {

            ArrayList<ConversationInfo> userMessages = new ArrayList<>();
            ArrayList<ConversationInfo> otherMessages = new ArrayList<>();

            for (int i = 0; i < messages.size(); i++) {
                ConversationInfo conversationInfo = messages.get(i);

                // Each status entry whose numeric userId, as a string, equals the conversation id
                // sets that conversation's status; for example, id "34" matches userId 34. If
                // several entries match, the last one wins. The ConversationInfo objects are
                // changed in place.
                for (int j = 0; j < statusList.size(); j++) {
                    UserStatusBean userStatusBean = statusList.get(j);
                    if (conversationInfo.getId().equals(String.valueOf(userStatusBean.getUserId()))) {
                        conversationInfo.setStatus(userStatusBean.getUserStatus());
                    }

                }
                String userId = conversationInfo.getId();

                // This branch tests membership with AppUtils.hasUserKey instead of scanning the
                // key list.
                if (AppUtils.hasUserKey(userId)) {
                    userMessages.add(conversationInfo);
                } else {
                    otherMessages.add(conversationInfo);
                }


            }
            if (type == 1) {
                view.onConversationsLoaded(userMessages,otherMessages);
            } else {
                view.onConversationsUpdated(userMessages,otherMessages);

            }

        } catch (IndexOutOfBoundsException exception) {
            ArrayList<ConversationInfo> userMessages = new ArrayList<>();
            ArrayList<ConversationInfo> otherMessages = new ArrayList<>();
            for (ConversationInfo conversationInfo: messages) {
                String userId = conversationInfo.getId();
                boolean isContain = false;
                for (String key : AppUtils.getUserKeys()) {
                    if (userId.equals(key)) {
                        isContain = true;
                        break;
                    }
                }

                if (isContain) {
                    userMessages.add(conversationInfo);
                } else {
                    otherMessages.add(conversationInfo);
                }
            }

            if (type == 1) {
                view.onConversationsLoaded(userMessages,otherMessages);
            } else {
                view.onConversationsUpdated(userMessages,otherMessages);

            }

        }


    }

    /**
     * True while a view is attached.
     */
    public boolean isViewBind() {
        return view != null;

    }

    /**
     * 加载消息数据
     */
    public void loadMessageData() {
        // The loading indicator is shown on the calling thread, while the conversation load is
        // started from a new thread.
        view.showLoading();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                ConversationManager.getInstance().loadConversations(new ConversationCallback() {
                    @Override
                    public void onConversationsLoaded(List<ConversationInfo> originConversations) {
                        List<ConversationInfo> conversations = new ArrayList<>();
                        for(ConversationInfo conversation : originConversations) {
                            // Blacklisted conversation ids are removed before anything reaches the
                            // server or the view.
                            if (!AppUtils.isBlacklisted(conversation.getId()))
                                conversations.add(conversation);
                        }
                        if (conversations.isEmpty()) {
                            // With nothing left, the view gets two empty lists through
                            // onConversationsLoaded, and a ViewUpdateRunnable for this presenter
                            // is posted through a Handler.
                            setStatus(conversations, null, 1);
                            new Handler().post(new ViewUpdateRunnable(MessagePresenter.this));
                        } else {

                            // When StringUtils.getStatus returns 1, only the first conversation is
                            // queried and passed on, so the view receives at most that one;
                            // otherwise all are sent. Example: ids 12 and 34 give "#12" in that
                            // mode and "#12#34#" otherwise.
                            int status = StringUtils.getStatus(MyApplication.instance);
                            if (status == 1) {
                                List<ConversationInfo> messages = new ArrayList<>();
                                ConversationInfo conversation = conversations.get(0);
                                StringBuffer value = new StringBuffer().append("#").append(conversation.getId());
                                messages.add(conversation);
                                loadStatus(value.toString(), messages, 1);
                            } else {
                                StringBuffer idList = new StringBuffer();
                                idList.append("#");
                                for (ConversationInfo conversation : conversations) {
                                    idList.append(conversation.getId());
                                    idList.append("#");
                                }
                                loadStatus(idList.toString(), conversations, 1);
                            }

                        }
                    }

                    @Override
                    public void onLoadFailed(int code, String error) {

                    }
                });
            }
        };

        new Thread(runnable).start();
    }

    /**
     * Applies the same filtering and id-string building as loadMessageData, but on the caller's
     * thread and with type 2, so results arrive through onConversationsUpdated. It shows no
     * loading indicator, and an empty result is delivered directly with no Handler post.
     */
    public void onRefresh(List<ConversationInfo> originConversations) {

        List<ConversationInfo> conversations = new ArrayList<>();
        for(ConversationInfo conversation : originConversations) {
            if (!AppUtils.isBlacklisted(conversation.getId()))
                conversations.add(conversation);
        }
        if(conversations.isEmpty()) {
            setStatus(conversations, null, 2);
            return;
        }
        int status = StringUtils.getStatus(MyApplication.instance);
        if (status == 1) {
            List<ConversationInfo> messages = new ArrayList<>();
            ConversationInfo conversation = conversations.get(0);
            StringBuffer value = new StringBuffer().append("#").append(conversation.getId());
            messages.add(conversation);
            loadStatus(value.toString(), messages, 2);
        } else {
            StringBuffer idList = new StringBuffer();
            idList.append("#");
            for (ConversationInfo conversation : conversations) {
                idList.append(conversation.getId());
                idList.append("#");
            }
            loadStatus(idList.toString(), conversations, 2);
        }
    }

    @Override
    public void attachView(Object view) {
        // Casts to ConversationListCallback, so passing any other type throws ClassCastException.
        this.attachView((ConversationListCallback) view);
    }

    public void attachView(ConversationListCallback view) {
        this.view = view;

    }

    @Override
    public void detachView() {
        this.view = null;
    }


}
