/*
 * Backs a one-to-one chat screen with one fixed recipient. setData supplies the recipient's id,
 * nick and avatar, and setActivity supplies the host; both must be called before sending or
 * picking a photo. Text goes straight to sendMessage. A photo goes through the picker in
 * sendPhoto, then onActivityResult, Luban compression and an upload through ApiClient. It is then
 * sent as an image message that carries the returned url. History loads and send status are
 * reported to the MessageListCallback view.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.gartevia.show.bean.MessageInfo;

import app.util.AppUtils;
import app.mvp.MvpPresenter;
import app.view.MessageListCallback;
import app.im.IMMessageManager;
import app.im.ImMessageUtils;
import app.im.listener.MessageCallback;
import app.im.listener.MessageResultCallback;
import app.net.ApiCallback;
import app.net.ApiClient;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackPresenter implements MvpPresenter {
    private MessageListCallback view;
    private Activity activity;
    private Context context;
    private String toUserId;
    private String toUserNick;
    private String toUserHeadUrl;

    @Override
    public void attachView(Object view) {
        attachView((MessageListCallback) view);
    }

    public void attachView(MessageListCallback view) {
        this.view = view;
    }

    public void setActivity(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void setData(String toUserId, String toUserNick, String toUserHeadUrl) {
        this.toUserId = toUserId;
        this.toUserNick = toUserNick;
        this.toUserHeadUrl = toUserHeadUrl;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadMessageData(MessageInfo lastMessageInfo) {
        // The given message and toUserId are passed to IMMessageManager. A failed load is reported
        // as a null list, so the view must treat null as a failure.
        IMMessageManager.getInstance().loadHistory(lastMessageInfo, toUserId, new MessageCallback() {
            @Override
            public void onMessagesLoaded(List<MessageInfo> messages) {
                if (view == null) return;
                view.onMessagesLoaded(messages);
            }

            @Override
            public void onLoadFailed(int code, String msg) {
                if (view != null) {
                    view.onMessagesLoaded(null);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any RESULT_OK result is treated as a photo pick; data and
        // its Uri must be non-null.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (TextUtils.isEmpty(data.getData().toString()))
            return;
        // The extension is taken from the path string returned by b.E0.
        String path = AppUtils.getFilePath(data.getData());
        String type = path == null ? "" : path.substring(path.lastIndexOf('.') + 1);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        // For example, "photo.jpg" gives the extension "jpg" and the type "image/jpeg", which is
        // compressed. A null MIME type or a non-image type ends the flow with no message.
        if (mimeType != null && mimeType.contains("image")) {
            compressImage(path);
        }
    }

    private void compressImage(String path) {
        // Compression runs asynchronously. onStart shows loading, and every outcome below hides it
        // again.
        Luban.with(context).load(path).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file is uploaded with an empty JSON body and command 105. The
                // reply's "url" becomes the image of a message built with empty text.
                new ApiClient().uploadChatImage(file.getAbsolutePath(), new JSONObject(), 105, new ApiCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) return;
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // A reply without "url" makes getString throw; the exception is
                            // caught, so no message is sent and the loading dialog stays.
                            MessageInfo messageInfo = ImMessageUtils.buildChatMessage("", object.getString("url"), toUserNick, toUserHeadUrl, toUserId, context);
                            sendMessage(messageInfo);
                            if (view != null)
                                view.dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                if (view != null)
                    view.dismissLoading();
            }
        }).launch();
    }

    public void sendText(String text) {
        MessageInfo message = ImMessageUtils.buildChatMessage(text, "", toUserNick, toUserHeadUrl, toUserId, context);
        sendMessage(message);
    }

    private void sendMessage(final MessageInfo message) {
        // On success the view receives the message returned by the manager together with its
        // status. On failure it receives the original message with the fixed status 3.
        IMMessageManager.getInstance().sendMessage(message, false, toUserId, new MessageResultCallback() {
            @Override
            public void onMessageReceived(int status, MessageInfo messageInfo) {
                if (messageInfo != null && view != null)
                    view.onMessageUpdated(messageInfo, status);
            }

            @Override
            public void onFailure(int status, String desc) {
                if (message != null && view != null) {
                    view.onMessageUpdated(message, 3);
                }
            }
        });
    }

    public void sendPhoto() {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        getAlbum.setType("*/*");
        getAlbum.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        activity.startActivityForResult(getAlbum, 1012);
    }
}
