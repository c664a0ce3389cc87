/*
 * Serves a chat screen through the app's API. It rates a chat, loads its user list, follows a user
 * and uploads zipped logs. It also sends extra IM messages and translates text to English through
 * the Google Cloud Translation API. Results go to the attached RoomStateCallback, and most reply
 * handlers return early once detachView has cleared it. uploadLog depends on setChatId, because
 * the chatId field picks which logs to zip.
 */
package com.gartevia.show.presenter;

import android.app.Dialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.MessageInfo;

import app.util.AppUtils;
import app.im.IMMessageManager;
import app.im.ImMessageUtils;
import app.mvp.MvpPresenter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CallLogUtil;
import app.util.LogUtil;
import app.view.RoomStateCallback;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ZeGoVideoPresenter implements MvpPresenter {

    /**
     * Shared client for evaluate and watch; loadDialog and uploadLog create their own ApiClient.
     */
    private ApiClient okNetWork = new ApiClient();
    public static final String TAG = ZeGoVideoPresenter.class.getSimpleName();

    private AgoraBean mAgoraBean;
    /**
     * Read by uploadLog; evaluate and loadDialog use their own chatId parameters instead.
     */
    private int chatId;
    private int toUserId;

    private RoomStateCallback view;

    @Override
    public void attachView(Object view) {
        attachView((RoomStateCallback) view);
    }

    public void attachView(RoomStateCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Request 6101 rates the chat with the given tags; on success the toast is shown, then the
     * passed dialog and the view are closed.
     */
    public void evaluate(int tags, int chatId, String userTo, Dialog dialog) {
        view.showLoading();
        try {
            JSONObject jb = new JSONObject();
            jb.put("chatId", chatId);
            jb.put("tags", tags);
            jb.put("userTo", userTo);

            okNetWork.requestInterface(jb, 6101, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jo) {
                    if (view == null) return;
                    view.showToast(AppUtils.getString(R.string.success_submit));
                    view.dismissLoading();
                    dialog.dismiss();
                    view.closeView();
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    if (view == null) return;
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用谷歌翻译
     */
    public void googleTranslate(String text) {
        translate(text);
    }

    /**
     * Requests English output in plain-text format from the Translation v2 endpoint, with the key
     * read from the init config.
     */
    private void translate(String text) {
        OkGo.<String>post("https://translation.googleapis.com/language/translate/v2")
                .params("q", text)
                .params("target", "en")
                .params("format", "text")
                .params("key", MyApplication.instance.getInitBean().getTranslateParam().getGoogleAppKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // An empty body is ignored and the view gets nothing.
                        if (result.isEmpty()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray translations = data.getJSONArray("translations");
                            // Only the first translation is used.
                            JSONObject translation = translations.getJSONObject(0);
                            // The result is the original text, a dashed separator line, then the
                            // translation; for example "hola" becomes "hola", the separator, then
                            // "hello".
                            String translatedText = text + "\n------------------------\n" + translation.optString("translatedText");
                            if (view != null) {
                                view.onErrorMessage(translatedText);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view != null) {
                            // On failure the view gets the untranslated text instead.
                            view.onErrorMessage(text);
                        }
                    }
                });
    }


    /**
     * 查询数据
     *
     * @param chatId 聊天ID
     */
    public void loadDialog(int chatId, int toUserId) {
        view.showLoading();
        JSONObject jb = new JSONObject();
        try {
            jb.put("chatId", chatId);
            jb.put("userIdTo", toUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Request 6103 returns showStatus (0 when missing) and userList (null when missing), both
        // passed to onMicListUpdated; an error closes the view.
        new ApiClient().requestInterface(jb, 6103, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                int status = jo.optInt("showStatus");
                JSONArray jsonArray = jo.optJSONArray("userList");
                if (view == null) return;
                view.onMicListUpdated(status, jsonArray);
                view.dismissLoading();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (view == null) return;
                view.dismissLoading();
                view.closeView();
            }
        });
    }

    public void sendText(String text, String cname, String avatar, String receiverId) {
        // Builds the message with ImMessageUtils and sends it to receiverId with no callback.
        MessageInfo message = ImMessageUtils.buildExtraMessage(text, cname, avatar);
        sendMessage(message, receiverId);
    }


    private void sendMessage(MessageInfo messageInfo, String toUserId) {
        IMMessageManager.getInstance().sendMessage(messageInfo, false, toUserId, null);
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * 关注
     */
    public void watch(final String userId) {
        try {
            view.showLoading();
            JSONObject jb = new JSONObject();
            jb.put("userIdTo", userId);
            // Always sends watchAction 1, whatever the user's current follow state.
            jb.put("watchAction", 1);
            okNetWork.requestInterface(jb, 3000, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jo) {
                    // The key is saved before the view check, so it is stored even after detach.
                    AppUtils.saveUserKey(userId);
                    if (view == null) return;
                    view.showToast(AppUtils.getString(R.string.attention));
                    view.onStateReset();
                    view.dismissLoading();
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    if (view == null) return;
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setmAgoraBean(AgoraBean agoraBean) {
        this.mAgoraBean = agoraBean;
    }

    public void uploadLog() {
        // Nothing is uploaded unless the monitor config's enable flag is exactly 1.
        if (MyApplication.instance.getInitBean().getChatParam().getMonitor().getEnableMonitor() != 1) {
            return;
        }
        String path;
        // A monitor userId of 0 or below zips every log; otherwise only logs matching the current
        // chatId are zipped.
        if (MyApplication.instance.getInitBean().getChatParam().getMonitor().getUserId() <= 0) {
            path = CallLogUtil.zipAllLogs();
        } else {
            path = CallLogUtil.zipLogsMatching(new String[]{String.valueOf(chatId)});
        }
        // A null or empty path means there is nothing to upload.
        if (path != null && !path.isEmpty()) {
            ApiClient apiClient = new ApiClient();
            String finalPath = path;
            // Uploads with code 109; the zip is deleted only after a successful upload and kept on
            // failure.
            apiClient.uploadUserLog(path, new JSONObject(), 109, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jo) {
                    File file = new File(finalPath);
                    file.delete();
                    LogUtil.log(TAG, "上传日志成功");
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    LogUtil.log(TAG, "上传日志失败" + errMsg);
                }
            });
        }

    }
}
