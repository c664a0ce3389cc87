/*
 * Drives a one-to-one chat screen: it holds the peer's id, nickname and avatar and the hosting
 * Activity and Context, and reports results to a ChatMessageCallback view. setToUserInfo,
 * setActivity and attachView must run before the send, load and call methods, which read those
 * fields; detachView clears view, context and activity. Callbacks that reach the view after a
 * network or IM reply check it for null first. Text and uploaded photos both go through the
 * private sendMessage, which fires a charge request for chatPrice and then sends through
 * IMMessageManager. The chatPrice request sets chatPrice and reverseBlockType, and error -7001 on
 * any charge opens the recharge dialog.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.gartevia.show.ConversationInfoDaoDao;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.ConversationInfoDao;
import com.gartevia.show.bean.GiftBean;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.im.view.InputLayoutUI;
import com.gartevia.show.ui.message.ChatActivity;

import app.util.AppUtils;
import app.view.ChatMessageCallback;
import app.mvp.MvpPresenter;
import app.dialog.RechargeDialog;
import app.im.IMMessageManager;
import app.im.ImMessageUtils;
import app.im.listener.MessageCallback;
import app.im.listener.MessageResultCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.CallManager;
import app.util.ToastHelper;
import app.util.LiveUiUtil;
import app.common.helper.util.StringUtils;
import app.session.DbManager;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatPresenter implements MvpPresenter, IMMessageManager.MessageListener {

    /**
     * Set by setToUserInfo. toUserId must be numeric, because removeGreen calls Long.valueOf on it
     * and sendCall calls Integer.parseInt on it.
     */
    private String toUserId, toUserHeadUrl, toUserNick;
    private Context context;
    private Activity activity;
    private ApiClient okNetWork = new ApiClient();
    public static final int REQUEST_CODE_FILE = 1011;
    /**
     * reverseBlockType starts at 2 and chatPrice at 0, and the chatPrice reply overwrites both.
     * optInt turns a missing key into 0, which still lets sendText through, since only 1 blocks
     * it.
     */
    private int reverseBlockType = 2, chatPrice;
    public static final int REQUEST_CODE_PHOTO = 1012;

    /**
     * Package-private so BlockCallback and BlockResultCallback can reach it as presenter.view. It
     * is null while detached.
     */
    ChatMessageCallback view;
    
    public ChatPresenter() {
        // Assigns the IM manager's listener field, so a presenter constructed later replaces this
        // one as the receiver of new messages.
        IMMessageManager.getInstance().messageListener = this::onNewMessage;
    }

    /**
     * 发送图片消息
     */
    private void compressImage(String imagePath) {
        // ignoreBy(100) makes Luban skip compressing files under 100 KB. The resulting file is
        // uploaded with request id 105, and the returned url becomes a photo message sent through
        // sendMessage, so photos are charged like text.
        Luban.with(context).load(imagePath).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(File file) {
                okNetWork.uploadChatImage(file.getAbsolutePath(), new JSONObject(), 105, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            // If the reply has no url string, getString throws and the catch only
                            // prints it, so no message is sent and dismissLoading is not reached.
                            MessageInfo message = ImMessageUtils.buildPhotoMessage(data.getString("url"), toUserNick, toUserHeadUrl);
                            sendMessage(message);
                            if (view != null) {
                                view.dismissLoading();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoading();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
            }
        }).launch();
    }



    /**
     * 重置该会话的标记状态
     */
    private void removeGreen() {
        // Finds the local conversation row whose Id equals the peer's numeric id and saves it back
        // with status 0. This happens only when the first match has status 1; missing rows and
        // other statuses are left untouched.
        DbManager.ChatStore.application = MyApplication.instance;
        // A null or non-numeric toUserId makes Long.valueOf throw NumberFormatException before the
        // query is built.
        Long id = Long.valueOf(toUserId);
        ConversationInfoDaoDao conversationDao = DbManager.ChatStore.getInstance().conversationDao;
        QueryBuilder<ConversationInfoDao> queryBuilder = conversationDao.queryBuilder();
        Property idProperty = ConversationInfoDaoDao.Properties.Id;
        WhereCondition condition = new WhereCondition.PropertyCondition(idProperty, "=?", id);
        queryBuilder.where(condition);
        List<ConversationInfoDao> list = queryBuilder.list();
        if (!list.isEmpty() && list.get(0) != null && list.get(0).getStatus() == 1) {
            ConversationInfoDao conversationInfoDao = list.get(0);
            conversationInfoDao.setStatus(0);
            // An update failure is only printed, so the stored row keeps status 1 even though the
            // in-memory object now holds 0.
            try {
                DbManager.ChatStore.getInstance().conversationDao.update(conversationInfoDao);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 金币不足时弹出充值弹窗
     */
    private void sendMessage(MessageInfo message, String text) {
        if (chatPrice > 0 && MyApplication.instance.getUserDataBean().getSex() == 1 &&
                MyApplication.instance.getUserDataBean().getIsVip() == 2 && MyApplication.instance.getUserDataBean().getGold() <= 0) {
            MyApplication.readyCount = 16;
            RechargeDialog rechargeDialog = RechargeDialog.getInstance(context, true);
            rechargeDialog.show();
            rechargeDialog.activity = activity;
            StringUtils.showRechargeDialog(MyApplication.instance, new StringBuilder(), "", rechargeDialog);
        }
    }

    /**
     * Sends a charge request (type 3, request id 7001) for chatPrice gold against the peer. Users
     * whose sex is 0 return before anything is sent. The request is sent even when chatPrice is 0.
     */
    private void sendMessagePrice() {
        if (MyApplication.instance.getUserDataBean().getSex() == 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 3);
            jsonObject.put("userIdTo", toUserId);
            jsonObject.put("gold", chatPrice);
            okNetWork.requestInterface(jsonObject, 7001, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    // optInt makes both values default to 0 when a key is missing, and they
                    // overwrite the cached balance and free count.
                    int userGold = data.optInt("userGold");
                    int freeNum = data.optInt("freeNum");
                    MyApplication.instance.getUserDataBean().setGold(userGold);
                    MyApplication.instance.getUserDataBean().setFreeNum(freeNum);
                }

                @Override
                public void onError(int code, String msg) {
                    if (view == null) {
                        return;
                    }
                    // Everything here runs only while a view is attached. Code -7001 also opens
                    // the recharge dialog with readyCount 16 and attaches the current activity to
                    // it.
                    AppUtils.setAppMode(toUserId);
                    view.dismissLoading();
                    if (code == -7001) {
                        MyApplication.readyCount = 16;
                        RechargeDialog rechargeDialog = RechargeDialog.getInstance(context, true);
                        rechargeDialog.show();
                        rechargeDialog.activity = activity;
                        StringUtils.showRechargeDialog(MyApplication.instance, new StringBuilder(), "", rechargeDialog);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void attachView(ChatMessageCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this, block, sendCall, sendPhoto and the recharge dialogs need setActivity to be
        // called again, because they use context or activity.
        this.view = null;
        this.context = null;
        this.activity =null;
    }

    @Override
    public void attachView(Object view) {
        // Generic MvpPresenter entry point. The cast throws ClassCastException if the object is
        // not a ChatMessageCallback.
        attachView((ChatMessageCallback) view);
    }

    /**
     * view must be attached, because showLoading is called without a null check. The request id is
     * 6104 with blockTo and blockType 1, and BlockCallback continues the flow using the given
     * context, avatar and nickname, in that constructor order.
     */
    public void block(String userId, Context context, String userNick, String userPic) {
        view.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("blockTo", userId);
            params.put("blockType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(params, 6104, new BlockCallback(this, userId, context, userPic, userNick));
    }

    /**
     * Request 3012 fetches the peer's chat settings. The reply sets reverseBlockType and chatPrice
     * and passes chatPrice and level to the view. On error, the static peer level on ChatActivity
     * is reset to 0 and the first history page is loaded with no anchor message and loadType 1.
     */
    public void chatPrice(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userIdTo", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jsonObject, 3012, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                reverseBlockType = data.optInt("reverseBlockType");
                chatPrice = data.optInt("msgChatPrice");
                int level = data.optInt("level");
                if (view != null) {
                    view.onMessageRangeUpdated(chatPrice, level);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ChatActivity.peerLevel = 0;
                loadMessageData(null, 1);
            }
        });
    }

    /**
     * Loads history from IMMessageManager starting at message, which is null for the first page.
     * The list goes back to the view with the same loadType, so the view can tell which load
     * produced it. Load failures are ignored.
     */
    public void loadMessageData(MessageInfo message, final int loadType) {
        IMMessageManager.getInstance().loadHistory(message, toUserId, new MessageCallback() {
            @Override
            public void onMessagesLoaded(List<MessageInfo> messageInfos) {
                if (view == null) {
                    return;
                }
                view.onHistoryLoaded(messageInfos, loadType);
            }

            @Override
            public void onLoadFailed(int code, String msg) {

            }
        });
    }

    /**
     * Handles the picker result from sendPhoto; a non-OK result or an empty URI stops early. Only
     * files whose MIME type contains "image" are compressed and sent; anything else shows a toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (TextUtils.isEmpty(data.getData().toString())) {
            return;
        }
        String filePath = AppUtils.getFilePath(data.getData());
        // For example, /a/pic.jpg gives "jpg", which maps to image/jpeg. A null path gives "", for
        // which the lookup returns null, so the toast is shown. A path with no dot gives
        // lastIndexOf -1, and -1 + 1 = 0, so the whole path is used as the extension.
        String extension = filePath == null ? "" : filePath.substring(filePath.lastIndexOf('.') + 1);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType != null && mimeType.contains("image")) {
            compressImage(filePath);
            return;
        } else {
            view.showToast(context.getString(R.string.video_upload_img));
        }
    }

    public void capture(InputLayoutUI v) {

    }

    @Override
    public void onNewMessage(List<MessageInfo> messages) {
        if (view == null) {
            return;
        }
        if (messages == null || messages.isEmpty()) {
            return;
        }
        view.onNewMessage(messages);
    }

    public void sendCall(int type) {
        // isFastClick drops rapid repeat taps. Only type 1 does anything: it starts a video call
        // from the peer's numeric id, avatar and nickname with the fixed values 1, 2, 14 and 1.
        if (LiveUiUtil.isFastClick()) {
            return;
        }
        if (type == 1) {
            CallUserBean selfModel = new CallUserBean(Integer.parseInt(toUserId), toUserHeadUrl, toUserNick, 1, 2, 14, 1);
            CallManager.getInstance().startVideoCall(selfModel, activity, false, null);
        }
    }

    /**
     * All num gifts are charged in one request 7001 of type 2. For example, a price of 50 with num
     * 3 sends gold 150 and count 3. On success, userGold replaces the cached balance and
     * removeGreen resets the conversation mark; a missing userGold is only printed.
     */
    public void sendGift(int num, GiftBean giftBean, int flag) {
        view.showLoading();
        try {
            JSONObject params = new JSONObject();
            params.put("type", 2);
            params.put("userIdTo", toUserId);
            params.put("gold", giftBean.getGiftPrice() * num);
            params.put("count", num);
            params.put("giftId", giftBean.getGiftId());
            okNetWork.requestInterface(params, 7001, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                    try {
                        int userGold = data.getInt("userGold");
                        MyApplication.instance.getUserDataBean().setGold(userGold);
                        removeGreen();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    AppUtils.setAppMode(toUserId);
                    // Code -7001 opens the recharge dialog with readyCount 15 when flag is 1 and
                    // 17 for any other flag.
                    if (code == -7001) {
                        if (flag == 1) {
                            MyApplication.readyCount = 15;
                        } else {
                            MyApplication.readyCount = 17;
                        }
                        RechargeDialog rechargeDialog = RechargeDialog.getInstance(context, true);
                        rechargeDialog.show();
                        rechargeDialog.activity = activity;
                        StringUtils.showRechargeDialog(MyApplication.instance, new StringBuilder(), "", rechargeDialog);
                    }
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendPhoto(InputLayoutUI v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");//无类型限制
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    public void sendText(final String text) {
        // Sending is refused only when the last chatPrice reply set reverseBlockType to 1.
        // Otherwise the text is wrapped with the peer's nickname and avatar and sent through the
        // charged path.
        if (reverseBlockType == 1) {
            ToastHelper.showShortToast(AppUtils.getString(R.string.send_error));
            return;
        }
        sendMessage(ImMessageUtils.buildExtraMessage(text, toUserNick, toUserHeadUrl));
    }

    public void setActivity(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Must be called before any send, load, block or call, since all of them read these fields.
     */
    public void setToUserInfo(String userId, String userName, String headpic) {
        this.toUserId = userId;
        this.toUserNick = userName;
        this.toUserHeadUrl = headpic;
    }

    private void sendMessage(MessageInfo message) {
        // The charge is only fired, not awaited: the IM send starts at once and still goes ahead
        // if the charge later fails with -7001.
        sendMessagePrice();
        IMMessageManager.getInstance().sendMessage(message, false, toUserId, new MessageResultCallback() {
            @Override
            public void onMessageReceived(final int code, final MessageInfo messageInfo) {
                // On each result that carries a message, the conversation mark is reset and the
                // message and code are passed on. On failure, the original message is reported
                // with status 3.
                if (messageInfo != null && view != null) {
                    removeGreen();
                    view.onMessageStatusChanged(messageInfo, code);
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                if (view == null) {
                    return;
                }
                view.onMessageStatusChanged(message, 3);
            }
        });
    }


}
