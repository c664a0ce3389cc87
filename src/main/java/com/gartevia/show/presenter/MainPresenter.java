/*
 * Main-screen presenter: each method sends one request through ApiClient, picked by a numeric
 * interface code, parses the JSON reply with Gson, and then either updates the cached user data on
 * MyApplication.instance, writes to SpUtil preferences, or reports to the attached
 * TaskCentreCallback view. The view is set by attachView and cleared by detachView, and many
 * callbacks check it for null because replies can arrive after detach. It also opens the socket IM
 * connection, starts the Zego engine with a one-shot 10-second timer, sets up Google billing and
 * product queries, downloads gift effect files, and routes notification extras to the live video
 * page. The activity given to setActivity is read only when the sign-in dialog is shown.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.bean.FloatingPush;
import com.gartevia.show.bean.GoldListBean;
import com.gartevia.show.bean.GuardListBean;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.SignListBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.TaskCentreInfo;
import com.gartevia.show.bean.TaskListBean;
import com.gartevia.show.bean.UserCenterBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.bean.UserInfoData;
import com.gartevia.show.bean.VIPListBeanV2;
import com.gartevia.show.bean.WatchBean;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.common.helper.util.StringUtils;
import app.im.socket.ImClient;
import app.im.socket.listener.ConnectionListener;
import app.mvp.MvpPresenter;
import app.view.TaskCentreCallback;
import app.dialog.SignDialog;
import app.im.ConversationManager;
import app.im.ImManager;
import app.im.LiveGroupImHelper;
import app.im.listener.ConversationCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.billing.BillingManager;
import app.billing.PayActionListener;
import app.billing.PayStateListener;
import app.im2.UploadLogTask;
import app.zego.ZegoManager;
import app.zego.MatchMessageManager;
import app.chat.LiveOverlayMarker;
import app.util.CallTimer;
import app.util.SpUtil;
import app.util.LogUtil;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance keeps four pieces of state across calls: the attached view, one shared ApiClient,
 * the activity for dialogs, and the Zego timer subscription. Several methods use a new ApiClient
 * per call instead of the shared one.
 */
public class MainPresenter implements MvpPresenter {

    public static final String TAG = "MainPresenter";

    /**
     * Holds the Zego 10-second interval subscription. loginZeGoRoom disposes any earlier one
     * before replacing it, and stopTimer disposes it and sets it to null, so at most one timer
     * from this presenter is live.
     */
    public Disposable disposable;

    /**
     * Null before attachView and after detachView. Any callback that touches it after a network
     * round trip has to check for null first.
     */
    TaskCentreCallback view;

    private ApiClient okNetWork = new ApiClient();
    /**
     * Read only by loadSign as the host for SignDialog. It stays null unless setActivity was
     * called first.
     */
    private Activity activity;

    /**
     * Requests already sent keep running. Their callbacks then find view null and skip their UI
     * updates.
     */
    @Override
    public void detachView() {
        view = null;
    }

    /**
     * The generic MvpPresenter entry casts to TaskCentreCallback, so attaching a view of any other
     * type throws ClassCastException.
     */
    @Override
    public void attachView(Object view) {
        this.attachView((TaskCentreCallback) view);
    }

    public void attachView(TaskCentreCallback view) {
        this.view = view;
    }


    /**
     * Returns without connecting when the init config or its socket section is absent. Otherwise
     * it registers ImClient with the Application's activity lifecycle, sets its timings and
     * listener, builds one URL per server address, and calls connect.
     */
    public void initMLIMSdk(Context context) {
        InitBean initBean = MyApplication.instance.getInitBean();
        if (null == initBean || null == initBean.getSocketParam()) {
            return;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ImClient.getInstance());
        // Ping interval and network timeout are first copied from the server's socket parameters.
        ImClient.getInstance().pingInterval = initBean.getSocketParam().getPing_interval();
        ImClient.getInstance().timeoutSeconds = initBean.getSocketParam().getNet_timeout();
        //监听
        ImClient.getInstance().listener = new ConnectionListener() {


        };
        String[] serverAddrs = initBean.getSocketParam().getServer_addrs();
        // The user id and signature become the last two path segments of every socket URL built
        // below.
        String userId = String.valueOf(MyApplication.instance.getUserDataBean().getUserId());
        String userSign = MyApplication.instance.getUserData().getUserSign();
        // These fixed values replace the server-supplied ones set above, so connect runs with 5
        // for both.
        ImClient.getInstance().pingInterval = 5L;
        ImClient.getInstance().timeoutSeconds = 5L;
        MyApplication.instance.getExternalFilesDir(null).getAbsolutePath();
        ImClient client = ImClient.getInstance();
        client.closedByUser = false;
        client.forceOffline = false;
        // With no server addresses nothing connects, though the lifecycle registration, timings
        // and listener are already in place.
        if (serverAddrs != null && serverAddrs.length != 0) {
            // each server address gets the user id and signature appended
            String[] urls = Arrays.copyOf(serverAddrs, serverAddrs.length);
            // Working on a copy leaves the address array held by InitBean unchanged. The loop
            // appends "userId/userSign" directly, with no separator added before the id. Example:
            // address "prefix/", user 42 and sign "abc" become "prefix/42/abc".
            for (int i = 0; i < urls.length; i++) {
                urls[i] = urls[i] + userId + "/" + userSign;
            }
            client.urls = urls;
            client.webSocketClient = null;
            client.connect();
        }
    }


    /**
     * Sends interface 2012 with no body. On success it copies only four fields from "userInfo"
     * into the cached user bean: VIP flag, gold, call time and card count. Every other cached
     * field is left as it was. Errors are ignored, and a missing "userInfo" key is caught and
     * printed.
     */
    public void loadUser() {
        okNetWork.requestInterface(null, 2012, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    String jsonUser = object.getString("userInfo");
                    UserCenterBean serverUserData = new Gson().fromJson(jsonUser, UserCenterBean.class);
                    MyApplication.instance.getUserDataBean().setIsVip(serverUserData.getIsVip());
                    MyApplication.instance.getUserDataBean().setGold(serverUserData.getGold());
                    MyApplication.instance.getUserDataBean().setCallTime(serverUserData.getCallTime());
                    MyApplication.instance.getUserDataBean().setCardNum(serverUserData.getCardNum());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must be called before loadSign can show its dialog.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    //重置缓存数据
    public void loadUserData() {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", MyApplication.instance.getUserDataBean().getUserId());

            okNetWork.requestInterface(body, 2024, new ApiCallback() {
                @Override
                public void onError(int errorCode, String msg) {
                    if (null == view) {
                        return;
                    }
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    Gson gson = new Gson();
                    UserInfoData userDatabase = gson.fromJson(jsonObject.toString(), UserInfoData.class);
                    UserData userData = MyApplication.instance.getUserData();
                    userData.getUserData().setNation(userDatabase.getUserInfo().getNation());
                    MyApplication.instance.userData = userData;
                }
            });
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends likeAction 2 to 3003 and turns the "watchList" entries into one string of user ids,
     * each followed by a dash. The string is stored under "SP_WRITE_USER_KEY".
     */
    public void loadWatch() {
        try {
            JSONObject body = new JSONObject();
            body.put("likeAction", 2);
            okNetWork.requestInterface(body, 3003, new ApiCallback() {
                @Override
                public void onError(int errorCode, String msg) {
                }

                @Override
                public void onSuccess(JSONObject object) {
                    LogUtil.log("onSuccess", "loadWatch");
                    try {
                        JSONArray jsonVipList = object.getJSONArray("watchList");
                        ArrayList<WatchBean> watchBeans = new Gson().fromJson(jsonVipList.toString(), new TypeToken<List<WatchBean>>() {
                        }.getType());
                        String stringBuffer = "";
                        for (WatchBean watchBean : watchBeans) {
                            // Example: ids 7 and 12 give "7-12-", with a trailing dash. An empty
                            // list gives "".
                            stringBuffer += watchBean.getUserId().intValue() + "-";
                        }
                        //保存
                        SpUtil.put("SP_WRITE_USER_KEY", stringBuffer);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //呼叫
    public void callInviter(int userIdFrom, int randomId, int userId, Context context, UserInfoBean bean, TRtcBean rtcBean) {
        // Sets the caller flag on MatchHelp before sending interface 6005. The reply goes to
        // QuickMatchCallback together with this presenter, the ids, both beans and the context.
        MatchHelp.getInstance().setCallInviter(true);
        JSONObject json = new JSONObject();
        try {
            json.put("userIdFrom", userIdFrom);
            // randomId is sent as "recordId" and the target userId as "reply". If put fails, the
            // request is still sent with whatever fields were already added.
            json.put("recordId", randomId);
            json.put("reply", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(json, 6005, new QuickMatchCallback(this, randomId, userIdFrom, bean, rtcBean, context));
    }

    //取消随机
    public void cancelWait(int userIdFrom, int randomId, int userId, Context context, UserInfoBean bean) {
        JSONObject params = new JSONObject();
        try {
            // Only the match id saved under "matchId" is sent, or 0 when none is saved. The cast
            // assumes that preference holds an Integer.
            params.put("matchId", (int) SpUtil.get("matchId", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoading();
        okNetWork.requestInterface(params, 6202, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                if (null == view) {
                    return;
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // On success the call timer is stopped and the match message manager is released.
                // The error path only dismisses loading.
                CallTimer.getInstance().stop();
                MatchMessageManager.getInstance().release();
            }
        });
    }

    //下载礼物包
    public void downGift() {
        InitBean initBean = MyApplication.instance.getInitBean();
        List<InitBean.RideList> rideList = initBean.getRideList();
        String gift_path = MyApplication.instance.getExternalFilesDir(null) + "Gift";

        for (InitBean.RideList list : rideList) {
            String effectFile = list.getEffectFile();
            int rideId = list.getRideId();
            // Example: ride id 5 is looked up under key "SAVE_GIFT_RIDE_ID5" and downloaded to
            // file "SAVE_GIFT_RIDE_ID_5.json". The key has no underscore before the id, and the
            // file name does.
            String saved = (String) SpUtil.get("SAVE_GIFT_RIDE_ID" + rideId, "");
            if (TextUtils.isEmpty(saved)) {
                downGiftJson(effectFile, "SAVE_GIFT_RIDE_ID_" + rideId + ".json", rideId, gift_path, 1);
            }
        }

        for (InitBean.EffectList list : initBean.getEffectList()) {
            String effectFile = list.getEffectFile();
            int effectId = list.getEffectId();
            String saved = (String) SpUtil.get("SAVE_GIFT_EFFECT_ID" + effectId, "");
            if (TextUtils.isEmpty(saved)) {
                downGiftJson(effectFile, "SAVE_GIFT_EFFECT_ID_" + effectId + ".json", effectId, gift_path, 2);
            }
        }
    }

    /**
     * Runs an OkGo GET tagged with the item id, and FileCallback writes the body to fileName
     * inside fileDir. Only success is handled. Start, progress and error are no-ops, so a failed
     * download leaves nothing stored.
     */
    private void downGiftJson(String url, String fileName, int id, String fileDir, int type) {
        OkGo.<File>get(url)
                .tag(id)
                .execute(new FileCallback(fileDir, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The key written here must match the key downGift reads (prefix plus id,
                        // no underscore). Otherwise every call would download the file again.
                        String absolutePath = response.body().getPath();
                        if (type == 1) {
                            SpUtil.put("SAVE_GIFT_RIDE_ID" + id, absolutePath);
                        } else {
                            SpUtil.put("SAVE_GIFT_EFFECT_ID" + id, absolutePath);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                    }
                });
    }

    //zego 初始化
    public void loginZeGoRoom(Activity activity) {
        ZegoManager.getInstance().createEngine();
        if (null != disposable) {
            disposable.dispose();
        }
        // The subscription is stored before the listener is assigned. The tick is delivered on the
        // io scheduler, not the main thread.
        disposable = Observable.interval(10L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(this::stopTimer);

        // The listener carries the activity passed to this method, which may differ from the one
        // given to setActivity.
        ZegoManager.getInstance().listener = new ZegoLoginListener(activity, this);
    }

    /** Told when the Zego room login succeeds; ZegoEnterRoomCallback reads activity and presenter. */
    public static class ZegoLoginListener implements ZegoManager.ZegoPreviewListener {
        public final Activity activity;
        public final MainPresenter presenter;

        /**
         * Holds a strong reference to the activity until stopTimer clears the listener.
         */
        public ZegoLoginListener(Activity activity, MainPresenter presenter) {
            this.activity = activity;
            this.presenter = presenter;
        }
    }

    //停止计时器调用这个方法
    public void stopTimer(Long aLong) {
        ZegoManager.getInstance().listener = null;
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Runs only on the Google channel and only when "SAVE_USER_DATA" is non-empty. The state
     * listener is set before init so that failures during the purchase queries triggered by init
     * are seen. When setup finishes, purchases of type 1 and type 2 are queried, the same type
     * values the gold and VIP product queries below use.
     */
    public void initGoogle() {
        if (AppUtils.isGoogleChannel(view.getViewContext())) {
            if (TextUtils.isEmpty((String) SpUtil.get("SAVE_USER_DATA", ""))) {
                return;
            }
            BillingManager.getInstance().setOnRechargeStateListener(new PayStateListener() {
                @Override
                public void onPaySuccess(JSONObject orderId) {

                }

                @Override
                public void onFailState(int billingResponse, int purchaseType, Purchase purchase, String device) {
                    LogUtil.log("onFailState", "购买失败错误码" + billingResponse);
                    // Only billing response 1001 is reported back, with order status 2, the
                    // purchase and the device string as the description.
                    if (billingResponse == 1001) {
                        uploadCancelOrError(2, purchase, device);
                    }
                }
            });

            BillingManager.getInstance().init(view.getViewContext(), new PayActionListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    BillingManager.getInstance().queryPurchases(1);
                    BillingManager.getInstance().queryPurchases(2);
                }
            });

        }
    }

    /**
     * Each call builds a new helper with an empty overlay marker and the system-notice group id
     * from InitBean, then joins that group.
     */
    public void joinGroup() {
        LiveGroupImHelper groupImHelper = new LiveGroupImHelper(new LiveOverlayMarker() {

        }, MyApplication.instance.getInitBean().getSystemNoticeGroup());
        groupImHelper.joinGroup();
    }

    /**
     * Asks 8024 for the gold list with buildPay 7, the app version code, and orderType 2 when sex
     * is 1, otherwise 3. Each pairPayId becomes a map key with value 1, so duplicate ids collapse
     * into one entry. Billing is then initialised with the view's context, and product details are
     * queried with type 1 once setup finishes.
     */
    public void loadGoogleGoldSku() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ItemBuild", AppUtils.getVersionCode());
            jsonObject.put("buildPay", 7);
            jsonObject.put("orderType", MyApplication.instance.getUserDataBean().getSex() == 1 ? 2 : 3);
            okNetWork.requestInterface(jsonObject, 8024, new ApiCallback() {
                @Override
                public void onError(int errorCode, String msg) {

                }

                @Override
                public void onSuccess(JSONObject object) {
                    try {
                        JSONArray jsonVipList = object.getJSONArray("goldList");
                        List<GoldListBean> mGoldList = new Gson().fromJson(jsonVipList.toString(), new TypeToken<List<GoldListBean>>() {
                        }.getType());
                        Map<String, Integer> pairMap = new HashMap<>();
                        for (GoldListBean mVipListBeanV2 : mGoldList) {
                            pairMap.put(String.valueOf(mVipListBeanV2.getPairPayId()), 1);
                        }
                        // The check comes after parsing, because only the billing init needs the
                        // view's context. If the view is gone, the parsed map is dropped.
                        if (null == view) {
                            return;
                        }
                        BillingManager.getInstance().init(view.getViewContext(), new PayActionListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {
                                BillingManager.getInstance().queryProductDetails(pairMap, 1);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same flow as the gold query, but with buildPay 10, interface 8028, the "vipList" array and
     * type 2 in both the map values and the product-details query.
     */
    public void loadGoogleVIPSku() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ItemBuild", AppUtils.getVersionCode());
            jsonObject.put("buildPay", 10);
            jsonObject.put("orderType", MyApplication.instance.getUserDataBean().getSex() == 1 ? 2 : 3);
            okNetWork.requestInterface(jsonObject, 8028, new ApiCallback() {
                @Override
                public void onError(int errorCode, String msg) {
                    if (null == view) {
                    }
                }

                @Override
                public void onSuccess(JSONObject object) {
                    try {
                        JSONArray jsonVipList = object.getJSONArray("vipList");
                        List<VIPListBeanV2> mVipListBeanV2List = new Gson().fromJson(jsonVipList.toString(), new TypeToken<List<VIPListBeanV2>>() {
                        }.getType());
                        Map<String, Integer> pairMap = new HashMap<>();
                        for (VIPListBeanV2 mVipListBeanV2 : mVipListBeanV2List) {
                            pairMap.put(String.valueOf(mVipListBeanV2.getPairPayId()), 2);
                        }
                        if (null == view) {
                            return;
                        }
                        BillingManager.getInstance().init(view.getViewContext(), new PayActionListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {
                                BillingManager.getInstance().queryProductDetails(pairMap, 2);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    //google支付取消或者失败上传后台验证
    private void uploadCancelOrError(int orderStatus, Purchase purchase, String desc) {
        JSONObject jsonObject = new JSONObject();
        long payEndTime = System.currentTimeMillis();
        long costTime = payEndTime - BillingManager.getInstance().purchaseStartTime;
        try {
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("desc", desc);
            jsonObject.put("costTime", costTime);

            if (null != purchase) {
                String orderId = BillingManager.getInstance().getPurchasedOrderId(purchase.getPurchaseToken());
                jsonObject.put("orderNo", orderId);
                jsonObject.put("signture", purchase.getSignature());
                jsonObject.put("signture_data", purchase.getOriginalJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jsonObject, 8008, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                LogUtil.log("uploadCancelOrError", "上报订单错误失败");
            }

            @Override
            public void onSuccess(JSONObject object) {
                LogUtil.log("uploadCancelOrError", "上报订单完成");
            }
        });
    }

    /**
     * Fetches contact details from 8027 and stores name, phone, email and an "IS_SAVE_INFO" true
     * flag, all under the current user id. Nothing is written unless all three values are
     * non-empty, so earlier saved values survive a partial reply. A missing key makes getString
     * throw, which is caught.
     */
    public void loadPayInfo() {
        okNetWork.requestInterface(null, 8027, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    String realName = object.getString("realName");
                    String mobile = object.getString("mobile");
                    String email = object.getString("email");
                    String SAVE_KEY = MyApplication.instance.getUserDataBean().getUserId() + "";
                    if (TextUtils.isEmpty(realName)
                            || TextUtils.isEmpty(mobile)
                            || TextUtils.isEmpty(email)) {
                        return;
                    }
                    SpUtil.putUserValue(SAVE_KEY, "SAVE_NAME", realName);
                    SpUtil.putUserValue(SAVE_KEY, "SAVE_PHONE", mobile);
                    SpUtil.putUserValue(SAVE_KEY, "SAVE_EMAIL", email);
                    SpUtil.putUserValue(SAVE_KEY, "IS_SAVE_INFO", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends 2103 with an empty body. The sign dialog opens only when "isSign" is 2. optInt returns
     * 0 for a missing key, so a malformed reply shows nothing. The dialog is built on the activity
     * from setActivity.
     */
    public void loadSign() {
        JSONObject object = new JSONObject();
        okNetWork.requestInterface(object, 2103, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(JSONObject object) {
                int isSign = object.optInt("isSign");
                int signDay = object.optInt("signDay");
                List<SignListBean> bean = new Gson().fromJson(object.optString("signList"), new TypeToken<List<SignListBean>>() {
                }.getType());
                if (isSign == 2) {
                    new SignDialog(activity, bean, signDay).show();
                }
            }
        });
    }

    /**
     * Cache-first check for an AI chat model, stored per user under "SAVE_AI_MODEL". A cached
     * entry decides the result with no request. Otherwise 3040 is asked, and the reply is cached
     * only when hasChatModel is 1, so a user without a model is queried again on every call.
     */
    public void loadAiModel() {
        String aiJson = (String) SpUtil.getUserValue(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "SAVE_AI_MODEL", "");
        if (!aiJson.isEmpty()) {
            AiChatModel model = (AiChatModel) StringUtils.fromJson(aiJson, AiChatModel.class);
            if (model.getHasChatModel() == 1) {
               //有AI数据
                if (null != view) {
                    view.onSignInStateChanged(true);
                }
            } else {
                //无AI
                if (null != view) {
                    view.onSignInStateChanged(false);
                }
            }
        } else {
            new ApiClient().requestInterface(new JSONObject(), 3040, new ApiCallback() {
                @Override
                public void onError(int errorCode, String msg) {
                    // A network failure reports true, the same as having a model.
                    if (null != view) {
                        view.onSignInStateChanged(true);
                    }
                }

                @Override
                public void onSuccess(JSONObject object) {
                    AiChatModel aiChatModel = new Gson().fromJson(object.optString("chatModelInfo"), AiChatModel.class);
                    if (aiChatModel.getHasChatModel() == 1) {
                        //有AI
                        if (null != view) {
                            view.onSignInStateChanged(true);
                        }
                        String aiModel = new Gson().toJson(aiChatModel);
                        SpUtil.putUserValue(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "SAVE_AI_MODEL", aiModel);

                    } else {
                        //无AI
                        if (null != view) {
                            view.onSignInStateChanged(false);
                        }
                    }
                }
            });
        }
    }


    /**
     * Sends guardType 2 to 6121 and adds each returned guard user id through SpUtil.addGuardUser.
     * Nothing is cleared first, and a null or empty list adds nothing.
     */
    public void loadGuardList() {
        JSONObject json = new JSONObject();
        try {
            json.put("guardType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(json, 6121, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(JSONObject object) {
                List<GuardListBean> bean = new Gson().fromJson(object.optString("guardList"), new TypeToken<List<GuardListBean>>() {
                }.getType());
                if (null != bean && !bean.isEmpty()) {
                    for (int i = 0; i < bean.size(); i++) {
                        SpUtil.addGuardUser(String.valueOf(bean.get(i).getUserid()));
                    }
                }
            }
        });
    }

    //初始化本地会话信息
    public void loadMessageData() {
        JSONObject json = new JSONObject();
        try {
            json.put("guardType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(json, 6121, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                ConversationManager.getInstance().loadConversations(new ConversationCallback() {
                    @Override
                    public void onConversationsLoaded(List<ConversationInfo> conversations) {
                        ImManager.getInstance().setConversationListener();
                    }

                    @Override
                    public void onLoadFailed(int code, String error) {
                        ImManager.getInstance().setConversationListener();
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject object) {
                List<GuardListBean> bean = new Gson().fromJson(object.optString("guardList"), new TypeToken<List<GuardListBean>>() {
                }.getType());
                if (null != bean && !bean.isEmpty()) {
                    // The reset happens only when the reply holds at least one guard. An empty
                    // reply leaves the stored entries as they were.
                    SpUtil.put("SAVE_GUARD_LIST", "");
                    for (int i = 0; i < bean.size(); i++) {
                        SpUtil.addGuardUser(String.valueOf(bean.get(i).getUserid()));
                    }
                }
                ConversationManager.getInstance().loadConversations(new ConversationCallback() {
                    @Override
                    public void onConversationsLoaded(List<ConversationInfo> conversations) {
                        ImManager.getInstance().setConversationListener();
                    }

                    @Override
                    public void onLoadFailed(int code, String error) {
                        ImManager.getInstance().setConversationListener();
                    }
                });
            }
        });

    }


    /**
     * Sends 2114 and hands the parsed "TaskCentreInfo" to the view. A missing key gives optString
     * "", and Gson returns null for that, so the view can receive null.
     */
    public void loadTaskData() {
        new ApiClient().requestInterface(new JSONObject(), 2114, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(JSONObject object) {
                TaskCentreInfo info = new Gson().fromJson(object.optString("TaskCentreInfo"), TaskCentreInfo.class);
                if (null != view) {
                    view.onTaskCentreInfoLoaded(info);
                }
            }
        });
    }

    /**
     * Sends 2105. The view is told once, through onTaskCentreCleared, if any daily task has isDraw
     * 1. Only when no daily task matches is the weekly list checked. Example: daily isDraw values
     * [0,0] and weekly [1] give one call, after the weekly loop.
     */
    public void loadTaskList() {
        new ApiClient().requestInterface(new JSONObject(), 2105, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                if (null == view) {
                    return;
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                JSONObject dayTask = object.optJSONObject("dayTask");
                List<TaskListBean> dayBean = new Gson().fromJson(dayTask.optString("task"), new TypeToken<List<TaskListBean>>() {
                }.getType());

                JSONObject weekTask = object.optJSONObject("weekTask");
                List<TaskListBean> weekBean = new Gson().fromJson(weekTask.optString("task"), new TypeToken<List<TaskListBean>>() {
                }.getType());

                boolean isDayTask = false;
                boolean isWeekTask = false;
                for (TaskListBean bean : dayBean) {
                    if (bean.getIsDraw() == 1) {
                        isDayTask = true;
                    }
                }
                // With the view gone, this check fails and the weekly loop still runs, but the
                // weekly branch also needs the view, so nothing is reported.
                if (isDayTask && null != view) {
                    view.onTaskCentreCleared();
                    return;
                }


                //检查周任务
                for (TaskListBean bean : weekBean) {
                    if (bean.getIsDraw() == 1) {
                        isWeekTask = true;
                    }
                }
                if (isWeekTask && null != view) {
                    view.onTaskCentreCleared();
                }
            }

        });
    }

    /**
     * Sends 1008 with an empty body and passes the raw reply JSON to onTaskCentreJsonLoaded. Both
     * paths dismiss the loading indicator shown before the request when the view is still
     * attached.
     */
    public void newVersion(Context context) {
        view.showLoading();
        okNetWork.requestInterface(new JSONObject(), 1008, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                if (null == view) {
                    return;
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (null == view) {
                    return;
                }
                view.dismissLoading();
                view.onTaskCentreJsonLoaded(object);
            }
        });
    }

    /**
     * Reads videoMatchParam.groupId from 1015 and joins that Tencent IM group with an empty
     * message. Success and failure are only logged. Missing keys throw JSONException, which is
     * caught.
     */
    public void loadGroupChat() {
        JSONObject json = new JSONObject();
        okNetWork.requestInterface(json, 1015, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    JSONObject videoMatchParam = object.getJSONObject("videoMatchParam");
                    String groupId = videoMatchParam.getString("groupId");

                    //加入群聊
                    V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            // 加入成功
                            LogUtil.log("加入群聊", "加入成功");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            LogUtil.log("加入群聊", "加入失败");
                            // 加入失败，请根据 code 和 desc 排查原因
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies every intent extra into one JSON object, parses it with fastjson into FloatingPush,
     * and routes it. Extras that cannot be put are skipped one by one, and an intent without
     * extras does nothing.
     */
    public void notificationToActivity(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        Set<String> set = bundle.keySet();
        JSONObject json = new JSONObject();

        for (String key : set) {
            try {
                json.put(key, bundle.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e(TAG, "notificationToActivity====" + json.toString());
        FloatingPush data = JSON.parseObject(json.toString(), FloatingPush.class);
        switchNotificationToActivity(data);
    }

    /**
     * Only handleType 3 acts. It opens LiveVideoPageActivity with a one-item list holding a type-1
     * entry for the push's anchor id, plus position 0, page 1 and isLoad false. NEW_TASK is needed
     * because the start may come from a context that is not an activity. Every other handle type
     * is ignored.
     */
    private void switchNotificationToActivity(FloatingPush floatingPush) {
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (floatingPush.getHandleType() == 3) {
            if (null == view) {
                return;
            }
            intent.setClass(view.getViewContext().getApplicationContext(), LiveVideoPageActivity.class);
            LiveList2Bean item = new LiveList2Bean();
            item.setType(1);
            item.setUserId(floatingPush.getAnchorId());
            ArrayList<LiveList2Bean> list = new ArrayList<>();
            list.add(item);
            intent.putExtra("data", new Gson().toJson(list));
            intent.putExtra("position", 0);
            intent.putExtra("page", 1);
            intent.putExtra("isLoad", false);
            view.getViewContext().startActivity(intent);
        }
    }

    /**
     * Every call runs the shared UploadLogTask.INSTANCE on a new plain thread, so two calls run it
     * on two threads at once.
     */
    public void uploadLog() {
        new Thread(UploadLogTask.INSTANCE).start();
    }
}
