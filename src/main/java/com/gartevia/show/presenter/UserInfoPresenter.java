/*
 * Backs a user profile screen: it loads the profile, follows or unfollows and blocks or unblocks
 * that user, and starts calls to them through the app's REST interface, reporting results to an
 * attached UserVideoCallback view. Each request goes through one ApiClient, and its callback later
 * updates the view, which is null once detachView runs, so most callbacks check it first. The
 * fields watch and isBlock start at 0 and hold the next action to send; loadUserInfo must succeed
 * before watch or block will send anything. initAgora registers the presenter as the AgoraManager
 * listener, so the Agora callbacks below read the progress bar and activity it stores.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.UserInfoData;
import com.gartevia.show.bean.UserVideoListBean;
import com.gartevia.show.ui.agora.AgoraVoiceActivity;

import app.mvp.MvpPresenter;
import app.view.UserVideoCallback;
import app.dialog.CallErrorDialog;
import app.dialog.RechargeDialog;
import app.dialog.SexTopDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.AgoraManager;
import app.zego.CallManager;
import app.util.CallLogUtil;
import app.util.ChatLogUploader;
import app.util.DebugLog;
import app.util.LiveUiUtil;
import app.util.LogUtil;
import app.util.AppUtils;
import app.util.SpUtil;
import app.widget.LoadingDialog;
import app.common.helper.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter implements MvpPresenter, AgoraManager.AgoraCallback {
    /**
     * Attached screen, or null after detachView; network callbacks can arrive after detaching, so
     * they test it before use.
     */
    UserVideoCallback view;
    //关注状态，1关注，2取消关注
    int watch = 0;
    //拉黑状态，1拉黑，2不拉黑
    int isBlock = 0;

    /**
     * One client serves every request here; each call passes a JSON body, an interface number and
     * an ApiCallback.
     */
    private ApiClient okNetWork = new ApiClient();
    /**
     * Set only by initAgora and hidden again in onUserJoined.
     */
    private ProgressBar progressBar;
    /**
     * Set by setAct and handed to the recharge dialog when a call fails for lack of balance.
     */
    private Activity act;

    /**
     * Set by initAgora and used only to post UI work from Agora callbacks; sendCall uses its own
     * parameter of the same name instead.
     */
    private Activity activity;

    /*
    根据ID加载用户里面的视频列表
     */
    private void loadVideoList(String userId) {
        // Always asks for the first page of at most 10 videos; no later page is ever requested
        // here.
        JSONObject object = new JSONObject();
        try {
            object.put("videoUserId", userId);
            object.put("pageNum", 1);
            object.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(object, 6080, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The list sits as a JSON string under "videoList" and is parsed into beans with a
                // TypeToken, since a generic List type cannot be passed as a plain class.
                List<UserVideoListBean> videoList = new Gson().fromJson(jsonObject.optString("videoList"), new TypeToken<List<UserVideoListBean>>() {
                }.getType());
                if (view != null) view.onUserVideosLoaded(videoList);
            }

            // A failed list load leaves the view without this list and shows nothing.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 当关注或者取消关注的时候调用
     *  @param userId
     * @param context
     */
    public void watch(String userId, Context context) {
        // watch is still 0 until loadUserInfo succeeds, so a tap made before the profile arrives
        // does nothing.
        if (watch == 0) return;
        try {
            // Not null-checked, so the view must be attached when this is called.
            view.showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userIdTo", userId);
            // Sends the pending action as it is: 1 follows and 2 unfollows.
            jsonObject.put("watchAction", watch);
            okNetWork.requestInterface(jsonObject, 3000, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (view != null) view.dismissLoading();
                    if (watch == 1) {
                        /**
                         * 关注成功
                         */
                        if (view != null) view.showToast(context.getString(R.string.attention));
                        // Saves the user's key locally on follow, and removeUserKey below drops it
                        // on unfollow.
                        AppUtils.saveUserKey(userId);
                    }else{
                        /**
                         * 取消关注
                         */
                        if (view != null) view.showToast(context.getString(R.string.unfollow));
                        AppUtils.removeUserKey(userId);
                    }
                    // The view gets the action just done, before watch flips to the next one.
                    if (view != null) view.onFollowStateChanged(watch);
                    // Flips the pending action for the next tap. Example: after a follow (1) it
                    // becomes 2, so the next tap sends an unfollow; an unfollow (2) makes it 1.
                    watch = watch == 2 ? 1 : 2;

                }

                @Override
                public void onError(int code, String msg) {
                    if (view != null) {
                        view.dismissLoading();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消关注
     * @param userId
     * @param loadingDialog
     */
    public void cancelWatch(String userId, LoadingDialog loadingDialog) {
        // Sends whatever watch holds now, with no check for 0, so the caller decides when this
        // runs.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userIdTo", userId);
            jsonObject.put("watchAction", watch);
            okNetWork.requestInterface(jsonObject, 3000, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    loadingDialog.stopLoading();
                    // On success the next action for watch() is set to follow, whatever was sent.
                    watch = 1;
                }

                @Override
                public void onError(int code, String msg) {
                    loadingDialog.stopLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据ID获取该用户信息
     * @param userId
     */
    public void loadUserInfo(String userId) {
        DebugLog.log("开始请求用户详情页面");
        try {
            // Loading is shown before the request and hidden in either callback.
            view.showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            okNetWork.requestInterface(jsonObject, 2024, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // If the view detached, nothing is parsed, so watch and isBlock keep their old
                    // values.
                    if (view == null) return;
                    // The video list is requested only after the profile succeeds, and its result
                    // reaches the view through a separate callback.
                    loadVideoList(userId);
                    DebugLog.log("用户详情页面请求成功,开始加载数据");
                    view.dismissLoading();
                    Gson gson = new Gson();
                    UserInfoData userInfo = gson.fromJson(jsonObject.toString(), UserInfoData.class);
                    // Converts the server's state into the next action. Example: isWatch 2 gives
                    // watch 1 (follow next); any other value gives 2 (unfollow next).
                    if (userInfo.getIsWatch() == 2) {
                        watch = 1;
                    } else {
                        watch = 2;
                    }
                    // Same mapping for blocking: blockType 2 makes isBlock 1 (block next),
                    // anything else 2.
                    isBlock = userInfo.getBlockType() == 2 ? 1 : 2;
                    view.onUserInfoLoaded(userInfo);
                }

                @Override
                public void onError(int code, String msg) {
                    DebugLog.log("用户详情页面请求失败");
                    if (view != null) {
                        view.dismissLoading();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通话邀请
     *
     * @param type
     * @param activity
     * @param userId
     * @param headImg
     * @param nickName
     */
    public void sendCall(int type, Activity activity, String userId, String headImg, String nickName) {
        //防止快速双击
        if (LiveUiUtil.isFastClick()) return;
        // Type 1 skips the network request here and hands the call to CallManager; userId must be
        // a numeric string because Integer.valueOf parses it.
        if (type == 1) {
            CallUserBean bean = new CallUserBean(Integer.valueOf(userId), headImg, nickName, 1, 2, 4);
            CallManager.getInstance().startVideoCall(bean, activity, false, null);
            return;
        }
        // Needs an attached view, as showLoading is called without a null check.
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userIdTo", userId);
            jsonObject.put("type", type);
            // Every call started here sends source 2, and the same value goes into the
            // INTENT_KEY_SOURCE extra below.
            jsonObject.put("source", 2);
        } catch (JSONException e) {
            e.printStackTrace();
            view.dismissLoading();
        }
        okNetWork.requestInterface(jsonObject, 6004, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Gson gson = new Gson();
                // The whole response is mapped to an AgoraBean, which is passed to the call screen
                // under INTENT_KEY_DATA.
                AgoraBean bean = gson.fromJson(jsonObject.toString(), AgoraBean.class);
                bean.getUseCard();
                CallLogUtil.submitCallLogDetail(bean.getRecordId(), String.valueOf(userId), "发起视频通话接口请求成功");
                // Starts a timeout keyed by the record id from the response, so a call log exists
                // before the call screen opens.
                ChatLogUploader.getInstance().startTimeout(String.valueOf(bean.getRecordId()), Integer.valueOf(userId));
                // The call screen gets the callee's id, avatar and nickname along with the bean,
                // so it can start without fetching the profile again.
                Intent intent = new Intent(activity, AgoraVoiceActivity.class);
                intent.putExtra("INTENT_KEY_SOURCE", 2);
                intent.putExtra("INTENT_KEY_TO_ID", userId);
                intent.putExtra("INTENT_KEY_TYPE", 1);
                intent.putExtra("INTENT_KEY_TO_HEAD_URL", headImg);
                intent.putExtra("INTENT_KEY_TO_NICK", nickName);
                intent.putExtra("INTENT_KEY_DATA", bean);
                activity.startActivity(intent);
                if (view != null) view.dismissLoading();

            }

            @Override
            public void onError(int code, String msg) {
                // Without a view no error is shown and no dialog opens.
                if (view == null) return;
                view.showError(code, msg);
                view.dismissLoading();
                // For -6000 the dialog depends on the current user's sex field: 1 opens the
                // recharge dialog, anything else SexTopDialog.
                if (code == -6000) {
                    AppUtils.setAppMode(userId);
                    MyApplication.readyCount = 4;

                    if (MyApplication.instance.getUserDataBean().getSex() == 1) {
                        RechargeDialog rechargeDialog = RechargeDialog.getInstance(activity, true);
                        rechargeDialog.show();
                        // The recharge dialog takes the activity given to setAct, not the activity
                        // passed into this method.
                        rechargeDialog.activity = act;
                        StringBuilder builder = new StringBuilder();
                        StringUtils.fillRechargeDialog(MyApplication.instance, builder, "", rechargeDialog);
                    } else {
                        new SexTopDialog(activity).show();

                    }
                } else if (code == -6043) {
                    // For -6043 the message must be a numeric string, since it is parsed with
                    // Integer.valueOf for the dialog.
                    new CallErrorDialog(activity, Integer.valueOf(msg)).show();
                }

            }
        });

    }

    @Override
    public void onError(int err) {
        // Any Agora error clears the view's video list; the error code is not used.
        view.onVideoListCleared();
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    @Override
    public void onUserJoined(String channel, int uid, int elapsed) {
        // runOnUiThread makes sure the progress bar is changed on the UI thread, whichever thread
        // delivers this callback; initAgora must run first to set both fields.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    public void initAgora(Activity activity, Context context, String channelName, String token, RelativeLayout viewById, ProgressBar progressBar) {
        // The fields are stored before the listener is registered, so onUserJoined finds them set
        // once the join calls back.
        this.progressBar = progressBar;
        this.activity = activity;
        progressBar.setVisibility(View.VISIBLE);
        AgoraManager.getInstance().init(context);
        // Replaces any earlier listener on the shared AgoraManager, so only this presenter gets
        // its callbacks from now on.
        AgoraManager.getInstance().listener = this;
        AgoraManager.getInstance().joinVideoChannel(channelName, token, viewById);
    }


    /**
     * 进入某个房间
     *
     * @param roomId
     */
    @Override
    public void enterRoom(int roomId) {
        // Entering a room reports the view and clears the shown video list; roomId itself is not
        // used.
        uploadWatchNum();
        view.onVideoListCleared();
    }

    /**
     * 上报访问该视频页面
     */
    public void uploadWatchNum() {
        // Sent with a null body; only the response's watchNum is used.
        okNetWork.requestInterface(null, 6102, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optInt stores 0 when the response has no watchNum.
                SpUtil.put("watchNum", jsonObject.optInt("watchNum"));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 获取当前拉黑状态
     *
     * @return
     */
    public int getBlock() {
        // 0 until the profile loads, then 1 (block next) or 2 (unblock next).
        return isBlock;
    }


    public void setAct(Activity act) {
        this.act = act;
    }

    /**
     * 当拉黑或者取消拉黑的时候调用
     *
     * @param userId
     * @param context
     */
    public void block(String userId, Context context, String headUrl, String nickName) {
        // As with watch, nothing is sent until loadUserInfo has set isBlock.
        if (isBlock == 0) return;
        try {
            LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.startLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("blockTo", userId);
            jsonObject.put("blockType", isBlock);
            // The callback receives the presenter, user details and the open loading dialog, so it
            // can finish the dialog and update this presenter when the reply arrives.
            okNetWork.requestInterface(jsonObject, 6104, new UserInfoBlockCallback(this, userId, context, nickName, headUrl, loadingDialog));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachView(Object view) {
        // Any object other than a UserVideoCallback makes this cast throw ClassCastException.
        attachView((UserVideoCallback) view);
    }

    public void attachView(UserVideoCallback view) {
        this.view = view;
        LogUtil.log("attachView", view.toString());
    }


    @Override
    public void detachView() {
        // Calls toString on the view before clearing it, so this expects a view to be attached.
        LogUtil.log("detachView", view.toString());
        view = null;
    }
}
