package com.gartevia.show.base;

import android.app.Application;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.mvp.ApplicationHolder;
import app.photo.emoji.EmojiLoadThread;
import app.util.AppForegroundMonitor;
import app.util.PrefsHelper;
import app.util.SpUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: holds the signed-in session (userData) and the init data (initBean) that every
 * screen reads, the keys and flags the network and kick-out paths share, and one executor for
 * background work. The session and the init data are saved by the login and init requests
 * (SAVE_USER_DATA, SAVE_INIT_DATA) and read back from there after a restart.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    public static MyApplication INSTANCE;
    public static MyApplication context;

    // request keys handed out by the init request (code 1000)
    public static String keyId;
    public static String keySecret;
    // app id of the Zego engine (read as a number) and of the Agora engine
    public static String zegoAppId = "0";
    public static String agoraAppId = "";

    // 1 when the account was kicked out or its session expired; sessionCode tells which
    public static int kickedOut;
    public static int sessionCode;
    // where a recharge was opened from, sent as orderSource with the order
    public static int readyCount;
    // the user a recharge was guided from, sent as guideUserId with the order
    public static int guideUserId;
    public static boolean isLoggedIn;
    // whether the app is in the background, and the timer that runs while a live room is left there
    public static boolean isBackground;
    public static Disposable backgroundTimer;
    public boolean backgroundTimeout;

    public UserData userData;
    public InitBean initBean;

    private ExecutorService executor;
    private static HttpProxyCacheServer videoCacheProxy;

    public static MyApplication getInstance() {
        return instance;
    }

    public static synchronized HttpProxyCacheServer getVideoCacheProxy() {
        if (videoCacheProxy == null) {
            videoCacheProxy = new HttpProxyCacheServer(instance);
        }
        return videoCacheProxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
        context = this;
        MMKV.initialize(this);
        AppForegroundMonitor monitor = new AppForegroundMonitor();
        monitor.listener = new ApplicationHolder(this);
        registerActivityLifecycleCallbacks(monitor.lifecycleCallbacks);
        new EmojiLoadThread().start();
        if (PrefsHelper.getBooleanPref(this, "IS_GREEN", false)) {
            initSdks();
        }
    }

    /** Starts the SDKs; called at start once the privacy terms were accepted, and when they are. */
    public void initSdks() {
        FirebaseApp.initializeApp(this);
    }

    public UserData getUserData() {
        if (userData == null) {
            String saved = (String) SpUtil.get("SAVE_USER_DATA", "");
            if (!TextUtils.isEmpty(saved)) {
                userData = new Gson().fromJson(saved, UserData.class);
            }
        }
        return userData;
    }

    public UserData getLoginBean() {
        return getUserData();
    }

    public UserData getUserInfo() {
        return getUserData();
    }

    public UserData getLoginInfo() {
        return getUserData();
    }

    public UserData.UserDataBean getUserDataBean() {
        return getUserData().getUserData();
    }

    public int getUserId() {
        return getUserDataBean().getUserId();
    }

    public InitBean getInitBean() {
        if (initBean == null) {
            String saved = (String) SpUtil.get("SAVE_INIT_DATA", "");
            if (!TextUtils.isEmpty(saved)) {
                initBean = new Gson().fromJson(saved, InitBean.class);
            }
        }
        return initBean;
    }

    public InitBean getConfig() {
        return getInitBean();
    }

    public InitBean getAppConfig() {
        return getInitBean();
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
