/*
 * Runs the main screen. It has five bottom tabs, and each tab swaps a fragment into frame_content
 * and restyles the status bar. The screen is also the incoming-call listener of
 * CallMessageManager, so it decides whether each call invitation is shown, forwarded or answered
 * busy. initView starts the presenter loads, the permission and notification prompts, the billing
 * catalog refresh and the safe-search dialog. initParams and initData bind views and click
 * handlers, and initListener picks the first tab from the server home configuration. Clicks,
 * EventBus codes and that configuration all change tabs through switchTab, which records the tab
 * in the static currentTab.
 */
package com.gartevia.show;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.TaskCentreInfo;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.presenter.LiveIngPresenter;
import com.gartevia.show.presenter.LivePageAudioPresenter;
import com.gartevia.show.presenter.MainPresenter;
import com.gartevia.show.presenter.MatchHelp;
import com.gartevia.show.ui.agora.CallInvitedActivity;
import com.gartevia.show.ui.ai.AiFragment;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;
import com.gartevia.show.ui.home.HomeFragment;
import com.gartevia.show.ui.home.SearchActivity;
import com.gartevia.show.ui.live.AudioListFragment;
import com.gartevia.show.ui.live.LiveAudioPageActivity;
import com.gartevia.show.ui.live.LiveListFragment;
import com.gartevia.show.ui.setting.UserFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;

import app.view.TaskCentreCallback;
import app.dialog.UpdateAppDialog;
import app.dialog.RechargeDialog;
import app.dialog.SafeDialog;
import app.billing.HuaweiPurchaseHelper;
import app.billing.BillingManager;
import app.zego.CallManager;
import app.zego.CallMessageManager;
import app.util.CallLogUtil;
import app.util.DismissClickListener;
import app.util.NotificationSettingsClickListener;
import app.util.ToastHelper;
import app.util.LiveUiUtil;
import app.util.VoicePlayback;
import app.util.DebugLog;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.dao.DownGiftListener;
import app.dao.DownGiftCallback;
import app.common.helper.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<MainPresenter> implements TaskCentreCallback, View.OnClickListener, CallMessageManager.IncomingCallListener {

    /**
     * Log tag used by the call-handling branches below.
     */
    public static final String TAG = MainActivity.class.getSimpleName();
    public ImageView aiIcon, liveIcon, audioIcon, squareIcon, userIcon, taskIcon;
    public TextView tvGold;
    /**
     * Time in epoch milliseconds of the last back press that showed the exit toast. Starting at 0
     * means the first press always shows the toast.
     */
    public long lastBackPressTime;
    /**
     * Mirrors whether the task badge is shown. It is set by onTaskCentreCleared and by EventBus
     * code 1023.
     */
    public boolean taskDotShown = false;
    /**
     * Static, so the value is shared by every instance and outlives this activity. It holds 1
     * until switchTab accepts another tab number from 1 to 5.
     */
    public static int currentTab = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registered first so call invitations that arrive during the loads below already reach
        // onIncomingCall. onDestroy clears it.
        CallMessageManager.getInstance().incomingCallListener = this;

        presenter.initMLIMSdk(context);//IMSDK

        presenter.setActivity(this);

        presenter.loadWatch();//观看列表

        presenter.loadGroupChat();//群聊聊天记录

        presenter.loadPayInfo();//充值信息

        presenter.joinGroup();//加入群

        presenter.loadUserData();//用户金币

        presenter.loadUser();

        presenter.loadGuardList();//守护列表

        presenter.initGoogle();//google支付

        presenter.loadTaskList();//任务中心

        presenter.loadAiModel();

        MyApplication mIns = MyApplication.instance;

        presenter.loadSign();//签到信息

        presenter.loginZeGoRoom(this);//视频SDK

        // A server build number higher than the installed versionCode triggers the update flow.
        // For example, server 42 against installed 40 calls newVersion, while an equal value does
        // nothing.
        if (MyApplication.instance.getInitBean().getVersion().getVersionBuild() > AppUtils.getVersionCode()) {//版本检测更新
            presenter.newVersion(context);
        }

        // The flag defaults to true, so only the very first launch uses DownGiftListener. It is
        // then stored as false, and every later launch uses DownGiftCallback.
        Boolean isPermission = (Boolean) SpUtil.get("SAVE_IS_PERMISSION", true);
        if (isPermission) {
            requestCameraPermission(new DownGiftListener(this));//权限授权
            SpUtil.put("SAVE_IS_PERMISSION", false);
        } else {
            requestCameraPermission(new DownGiftCallback(this));
        }

        /**
         * 通知提醒
         */
        Context activity = this.context;
        int[] countryIds = AppUtils.countryIds;
        // The flag is set to true before the check, so the notification prompt is evaluated at
        // most once per install, whatever the outcome.
        Boolean keyNotification = (Boolean) SpUtil.get("SAVE_NOTIFICATION_PROMPT", false);
        if (!keyNotification) {
            SpUtil.put("SAVE_NOTIFICATION_PROMPT", true);

            NotificationManagerCompat notificationChecker = NotificationManagerCompat.from(activity);
            boolean notificationsEnabled = true;

            // From API 24 the compat library answers directly. Older releases fall back to reading
            // the hidden AppOps operation by reflection.
            if (Build.VERSION.SDK_INT >= 24/*Build.VERSION_CODES.N*/) {
                notificationsEnabled = notificationChecker.areNotificationsEnabled();
            } else {
                AppOpsManager opsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = activity.getApplicationInfo();
                String pkg = activity.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = null;
                try {
                    // Looks up checkOpNoThrow(int, int, String) and the static
                    // OP_POST_NOTIFICATION field by reflection because they are not public API on
                    // these releases.
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                    // The field is static, so the object passed to get is ignored and the call
                    // reads the constant's value.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    notificationsEnabled = ((int) checkOpNoThrowMethod.invoke(opsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                    // Any reflection failure counts as enabled, so no dialog is shown when the
                    // state cannot be read.
                    notificationsEnabled = true;
                }
            }

            if (!notificationsEnabled) {
                // The negative button carries the "yes" label and opens the notification settings.
                // The positive button carries "cancel" and only dismisses the dialog.
                AlertDialog notificationDialog = new AlertDialog.Builder(activity)
                        .setMessage(String.format(activity.getString(R.string.permission_hint),
                                activity.getString(R.string.natifications)))
                        .setNegativeButton(activity.getString(R.string.yes),
                                new NotificationSettingsClickListener(activity))
                        .setPositiveButton(activity.getString(R.string.cancel),
                                new DismissClickListener())
                        .create();
                notificationDialog.show();
                // Buttons exist only after show, so the colors must be set here. The IDs -2 and -1
                // are the platform's negative and positive button IDs, and -16777216 is the ARGB
                // int 0xFF000000, opaque black.
                notificationDialog.getButton(-2).setTextColor(-16777216);
                notificationDialog.getButton(-1).setTextColor(-16777216);
            }
        }

        //google商品信息
        if (AppUtils.isHuaweiChannel(this)) {
            // On the Huawei channel, restorePurchases runs twice, once with 0 and once with 2, and
            // no catalog is fetched here.
            HuaweiPurchaseHelper mHelper = new HuaweiPurchaseHelper(this);
            mHelper.restorePurchases(0);
            mHelper.restorePurchases(2);
        } else if (AppUtils.isGoogleChannel(this) && BillingManager.getInstance().isSubscriptionSupported()) {
            // Each catalog is refetched when its cache is empty or its stored version has expired.
            // The gold and VIP checks are independent, so either one, both or neither may reload.
            if (BillingManager.getInstance().isProductCacheEmpty(1) || BillingManager.getInstance().isCacheExpired("SAVE_GOLD_VERSION")) {
                presenter.loadGoogleGoldSku();
            }

            if (BillingManager.getInstance().isProductCacheEmpty(2) || BillingManager.getInstance().isCacheExpired("SAVE_VIP_VERSION")) {
                presenter.loadGoogleVIPSku();
            }
        }

        // -1 means the user has made no choice. Because && binds tighter than ||, the dialog shows
        // when there is no stored choice and the app flag is 1, or when the stored choice is 1.
        // For example, a stored 0 never shows it, even when the flag is 1.
        Integer safeSearchSP = (Integer) SpUtil.get("SAVE_SAFE_SEARCH", -1);//-1默认无设置
        if (safeSearchSP == -1 && StringUtils.getSafeSearchFlag(MyApplication.instance) == 1 || safeSearchSP == 1) {
            new SafeDialog(context, null).show();
        }

        // Matches style 1 used by tabs 1, 2 and 4. initListener then applies the style of the
        // starting tab.
        setStatusBarStyle(1);

    }

    @Override
    public void initParams() {
        DebugLog.log("进入男性主页面成功");

        initStatusBar();

        aiIcon = findViewById(R.id.iv_ai);
        liveIcon = findViewById(R.id.tv_live);
        audioIcon = findViewById(R.id.tv_audio);
        squareIcon = findViewById(R.id.tv_square);
        userIcon = findViewById(R.id.tv_user);
        taskIcon = findViewById(R.id.tv_task);
        tvGold = findViewById(R.id.tv_gold);

        findViewById(R.id.iv_rank).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.lin_gold).setOnClickListener(this);
    }

    @Override
    public void initData() {
        findViewById(R.id.navigation_ai).setOnClickListener(this);
        findViewById(R.id.navigation_live).setOnClickListener(this);
        findViewById(R.id.navigation_audio).setOnClickListener(this);
        findViewById(R.id.navigation_square).setOnClickListener(this);
        findViewById(R.id.navigation_user).setOnClickListener(this);
    }

    /**
     * Resets every tab icon to its unselected drawable. switchTab must call this before setting
     * the selected icon, or the selected drawable would be overwritten.
     */
    public final void updateNavIcons() {
        aiIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_ai));
        liveIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_video));
        audioIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_audio));
        squareIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_square));
        userIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_user));
    }

    /**
     * Style 1 gives white status and navigation bars with dark icons and fitsSystemWindows. Style
     * 2 sets only a white status bar. Style 3 adds dark icons and keyboard handling with a
     * listener that does nothing. Any other value leaves the bar unchanged. Each branch calls
     * reset first so settings from the previous style do not carry over.
     */
    public final void setStatusBarStyle(int styleIndex) {
        if (styleIndex == 1) {
            ImmersionBar statusBarConfig = ImmersionBar.with(this);
            statusBarConfig.reset();
            statusBarConfig.transparentStatusBar();
            statusBarConfig.navigationBarColor(R.color.white);
            statusBarConfig.statusBarColor(R.color.white);
            statusBarConfig.statusBarDarkFont(true, 0.2f);
            statusBarConfig.fitsSystemWindows(true);
            statusBarConfig.keyboardEnable(false);
            statusBarConfig.init();
        } else if (styleIndex == 2) {
            ImmersionBar statusBarConfig = ImmersionBar.with(this);
            statusBarConfig.reset();
            statusBarConfig.transparentStatusBar();
            statusBarConfig.statusBarColor(R.color.white);
            statusBarConfig.keyboardEnable(false);
            statusBarConfig.init();
        } else if (styleIndex == 3) {
            ImmersionBar statusBarConfig = ImmersionBar.with(this);
            statusBarConfig.reset();
            statusBarConfig.transparentStatusBar();
            statusBarConfig.statusBarColor(R.color.white);
            statusBarConfig.statusBarDarkFont(true, 0.2f);
            statusBarConfig.keyboardEnable(true);
            OnKeyboardListener callback = new OnKeyboardListener() {
                @Override
                public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                }
            };
            statusBarConfig.setOnKeyboardListener(callback);
            statusBarConfig.init();
        }
    }

    public final void switchTab(int item) {
        // The top bar with rank, search and gold is hidden on the AI tab (3) and the user tab (5).
        if (item == 3 || item == 5) {
            findViewById(R.id.rl_top).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_top).setVisibility(View.VISIBLE);
        }

        // Voice playback continues only while on the AI tab and is stopped for every other tab.
        if (item != 3) {
            VoicePlayback.getInstance().stopSpeaking(null);
        }

        // Tab numbers are 1 for the live list, 2 for audio, 3 for AI, 4 for the square or home
        // page and 5 for the user page. An unknown number only updates the top bar and voice
        // playback and leaves currentTab unchanged.
        switch (item) {
            case 1:
                currentTab = item;
                updateNavIcons();
                setStatusBarStyle(1);
                EventBus.getDefault().post(new EventBusBean("导航栏切换到直播间列表", 1030));
                liveIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_video_check));
                showFragment(LiveListFragment.class, R.id.frame_content);
                break;
            case 4:
                currentTab = item;
                updateNavIcons();
                setStatusBarStyle(1);
                // Posts the same label as tab 1 with code 1030, so subscribers cannot tell tab 1
                // from tab 4 by the event alone.
                EventBus.getDefault().post(new EventBusBean("导航栏切换到直播间列表", 1030));
                squareIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_square_check));
                showFragment(HomeFragment.class, R.id.frame_content);
                break;
            case 3:
                currentTab = item;
                // Here the style is applied before the icon reset. That order is harmless because
                // updateNavIcons does not touch the bar.
                setStatusBarStyle(3);
                updateNavIcons();
                EventBus.getDefault().post(new EventBusBean("导航栏切换到Ai页面", 1028));
                FirebaseAnalytics.getInstance(this.context).logEvent("pageview_Message", null);
                aiIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_ai_check));
                showFragment(AiFragment.class, R.id.frame_content);
                break;
            case 2:
                currentTab = item;
                EventBus.getDefault().post(new EventBusBean("导航栏切换到精选页面", 1021));
                updateNavIcons();
                setStatusBarStyle(1);
                audioIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_audio_check));
                showFragment(AudioListFragment.class, R.id.frame_content);
                FirebaseAnalytics.getInstance(this.context).logEvent("pageview_Feature", null);
                break;
            case 5:
                currentTab = item;
                updateNavIcons();
                setStatusBarStyle(2);
                EventBus.getDefault().post(new EventBusBean("导航栏切换到直播间列表", 1032));
                userIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.navigation_user_check));
                showFragment(UserFragment.class, R.id.frame_content);
                break;
        }
    }

    @Override
    public void initListener() {
        // Maps the server home index to a starting tab. Indexes 1, 4, 7, 8 and any unlisted value
        // open tab 4, 2 opens tab 1, 3 opens tab 2, 5 opens tab 5 and 6 opens tab 3 (AI).
        int type = MyApplication.instance.getInitBean().getHomeConfigParam().getIndex();
        switch (type) {
            case 1:
            case 4:
            case 7:
            case 8:
                switchTab(4);
                break;
            case 2:
                switchTab(1);
                break;
            case 3:
                switchTab(2);
                break;
            case 5:
                switchTab(5);
                break;
            case 6:
                switchTab(3);
                break;
            default:
                switchTab(4);
                break;
        }
    }

    @Override
    public void onSignInStateChanged(boolean signIned) {
        // The tv_new_ai marker is visible while the user has not signed in and is hidden once they
        // have. EventBus code 1029 also hides it.
        if (!signIned) {
            findViewById(R.id.tv_new_ai).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_new_ai).setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskCentreInfoLoaded(TaskCentreInfo taskCentreInfo) {

    }

    @Override
    public void onTaskCentreCleared() {
        taskDotShown = true;
        // Guarded because this callback can run before initParams binds taskIcon. The flag is
        // still recorded.
        if (taskIcon != null) {
            taskIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskCentreJsonLoaded(JSONObject jsonObject) {
        new UpdateAppDialog(context, new UpdateAppDialog.OnUpdateActionListener() {
            @Override
            public void onPermissionDenied() {
                // Passes no callback, so nothing here reacts to the outcome of the storage
                // permission request.
                requestStoragePermission(null);
            }
        }, jsonObject).show();
    }

    /**
     * Decides the fate of each invitation in a fixed order, and any early rejection answers busy
     * and returns. The order is safe-search off, do-not-disturb on, an active live video or audio
     * room, a match in progress, and then whether a dialog may be shown. Only an invitation that
     * passes every check opens CallInvitedActivity. Each busy reply sends the call type, the
     * sender id as a string, the nickname, the avatar and the record id.
     */
    @Override
    public void onIncomingCall(TRtcBean payload) {
        TRtcBean.Param param = payload.getParam();

        if (!LiveUiUtil.isSafeSearchEnabled()) {
            CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), payload.getIm_custom_nickfrom(), payload.getIm_custom_imagefrom(), payload.getParam().getRecordId(), null);
            return;
        }

        //免打扰
        if ((Boolean) SpUtil.get("SP_DISTURB", false)) {
            CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), payload.getIm_custom_nickfrom(), payload.getIm_custom_imagefrom(), payload.getParam().getRecordId(), null);
            return;
        }

        // Built before the payer flag is flipped below, so userInfoBean keeps the sender's
        // original trtc_ispayer value while the payload carries the flipped one.
        UserInfoBean userInfoBean = new UserInfoBean(payload.getIm_custom_imagefrom(), payload.getIm_custom_nickfrom(), payload.getParam().getUserid_from(), param.getTrtc_callType());
        userInfoBean.setIsPlayer(payload.getParam().getTrtc_ispayer());

        if (ActivityStack.getInstance().containsActivity(LiveIngVideoActivity.class)) {
            //视频直播中收到通话邀请
            if (LiveIngPresenter.liveType == 2) {
                EventBusBean mEvent = new EventBusBean("直播中收到通话邀请", userInfoBean, payload, 1024);
                EventBus.getDefault().post(mEvent);
            } else {
                CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), payload.getIm_custom_nickfrom(), payload.getIm_custom_imagefrom(), payload.getParam().getRecordId(), null);
            }
            return;
        }

        if (ActivityStack.getInstance().containsActivity(LiveAudioPageActivity.class)) {
            //语音房收到通话邀请
            if (LivePageAudioPresenter.liveType == 2) {
                EventBusBean mEvent = new EventBusBean("语音房直播中收到通话邀请", userInfoBean, payload, 1024);
                EventBus.getDefault().post(mEvent);
            } else {
                CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), payload.getIm_custom_nickfrom(), payload.getIm_custom_imagefrom(), payload.getParam().getRecordId(), null);
            }
            return;
        }

        boolean isPlayer = payload.getParam().getTrtc_ispayer() == 1;
        // Flips the payer flag to this side's view. A value of 1 becomes 2, and any other value
        // becomes 1.
        payload.getParam().setTrtc_ispayer(isPlayer ? 2 : 1);

        if (MatchHelp.getInstance().isMatch()) {
            LogUtil.log(TAG, "速配中收到通话邀请,发送拒绝通话");
            CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), payload.getIm_custom_nickfrom(),
                    payload.getIm_custom_imagefrom(), payload.getParam().getRecordId(), null);
            return;
        }

        boolean isCanShow = LiveUiUtil.canShowDialog(this, null);
        if (isCanShow) {
            // A userInfoBean of type 1 is answered busy even when a dialog could be shown.
            if (userInfoBean.getType() == 1 || ActivityStack.getInstance().containsActivity(LiveIngVideoActivity.class)) {
                LogUtil.log(TAG, "发送正忙通话====" + isCanShow);
                CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), payload.getIm_custom_nickfrom(),
                        payload.getIm_custom_imagefrom(), payload.getParam().getRecordId(), null);
                return;
            }

            long now = System.currentTimeMillis();
            LogUtil.log(TAG, "不去发送正忙通话====" + isCanShow);
            // Stops the match countdown before the invitation screen opens, so matching does not
            // proceed while the call screen is up.
            MatchHelp.getInstance().cancelCountDown();
            CallLogUtil.submitCallLogDetail(payload.getParam().getRecordId(),
                    String.valueOf(payload.getParam().getUserid_from()), "普通收到通话邀请");
            CallInvitedActivity.launch(context, payload, userInfoBean, 0);

        } else {
            LogUtil.log(TAG, "发送正忙通话====" + isCanShow);
            CallMessageManager.getInstance().sendBusy(param.getTrtc_callType(), String.valueOf(param.getUserid_from()), payload.getIm_custom_nickfrom(), payload.getIm_custom_imagefrom(), payload.getParam().getRecordId(), null);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 10003:
            case 20004:
                switchTab(5);
                break;
            case 20002:
            case 20003:
                // Codes 10003 and 20004 open the user tab, 20002 and 20003 open AI, and 10002 and
                // 20001 open the live list.
                switchTab(3);
                break;
            case 10002:
            case 20001:
                switchTab(1);
                break;
            case 10001:
                // After switching to the AI tab, posts code 1022 so listeners can move to their
                // hot list.
                switchTab(3);
                EventBusBean mEvent = new EventBusBean("首页切换到热门列表", 1022);
                EventBus.getDefault().post(mEvent);
                break;
            case 1023:
                // The payload must be a Boolean. Any other type throws ClassCastException, and
                // null fails on unboxing. Unlike onTaskCentreCleared, this branch assumes taskIcon
                // is already bound.
                taskDotShown = (boolean) eventBusBean.getObj();
                if (taskDotShown) {
                    taskIcon.setVisibility(View.VISIBLE);
                } else {
                    taskIcon.setVisibility(View.GONE);
                }
                break;
            case 1029:
                findViewById(R.id.tv_new_ai).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A second press within 2000 ms exits. For example, presses at 10000 and 11500 are 1500 ms
        // apart and exit. A second press at 12500 is 2500 ms later, so it shows the toast again
        // and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastHelper.showShortToast("Press the return key again to exit the application");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_ai:
                switchTab(3);
                break;
            case R.id.navigation_live:
                switchTab(1);
                break;
            case R.id.navigation_audio:
                switchTab(2);
                break;
            case R.id.navigation_square:
                switchTab(4);
                break;
            case R.id.navigation_user:
                switchTab(5);
                break;
            case R.id.iv_rank:
                AppUtils.openRankPage(context);
                break;
            case R.id.iv_search:
                startActivityByClass(SearchActivity.class);
                break;
            case R.id.lin_gold:
                //充值
                MyApplication.readyCount = 1;
                RechargeDialog payDialog = RechargeDialog.getInstance(context, true);
                payDialog.show();
                payDialog.activity = this;
                StringUtils.appendUserInfo(MyApplication.instance, new StringBuilder(), "", payDialog);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared so CallMessageManager stops delivering invitations to this destroyed activity.
        CallMessageManager.getInstance().incomingCallListener = null;

        Handler handler = CallManager.getInstance().handler;
        if (handler != null) {
            // A null token removes every pending callback and message on CallManager's handler,
            // not only those posted by this screen.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //语音播放停止
        VoicePlayback.getInstance().stopSpeaking(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh if the gold view has not been bound yet.
        if (tvGold == null) return;
        //男性用户金币
        String gold = String.valueOf(MyApplication.instance.getUserData().getUserData().getGold());
        // Values longer than six characters, such as 1234567, shrink the text to 11sp. The size is
        // not restored here when a later value is shorter.
        if (gold.length() > 6) {
            tvGold.setTextSize(11);
        }
        tvGold.setText(gold);
    }
}
