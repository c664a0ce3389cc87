/*
 * Base screen that activity subclasses extend. onCreate sets the layout from getLayoutId,
 * registers with EventBus, pushes the screen onto the shared ActivityStack and styles the status
 * bar. It then builds the presenter named by the subclass's type argument and calls initParams,
 * initData, initView and initListener in that order. onDestroy undoes this: it leaves the stack,
 * detaches the presenter, closes dialogs and unregisters from EventBus. Between these, it sends
 * Huawei IAP purchase results to a server-side order check, decides on resume whether to show a
 * random-call dialog or fetch a live list, and wraps runtime permission requests.
 */
package com.gartevia.show.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.bean.EventBusBean;

import app.billing.HuaweiPurchaseHelper;
import app.billing.PurchaseVerifyCallback;
import app.gift.GiftPopupManager;
import app.zego.CallManager;
import app.mvp.AccessChangeHintHandler;
import app.mvp.AccessChangeRetryHandler;
import app.mvp.ActivityView;
import app.mvp.CameraAudioHintHandler;
import app.mvp.CameraAudioRetryHandler;
import app.mvp.FinishOnClickListener;
import app.mvp.LiveListCallback;
import app.mvp.LocationHintHandler;
import app.mvp.MvpPresenter;
import app.net.ApiClient;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.widget.LoadingDialog;
import app.util.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用途：所有Activity的基类
 */

public abstract class BaseActivity<T extends MvpPresenter> extends AppCompatActivity implements ActivityView {
    /**
     * Built on the first showLoading and reused afterwards; it is null until then.
     */
    public LoadingDialog loadingDialog;
    /**
     * The fragment shown last by showFragment; the next call hides it.
     */
    public BaseFragment currentFragment;
    /**
     * Built by reflection in onCreate. It is null for raw subclasses, when construction fails, and
     * after onDestroy.
     */
    public T presenter;
    /**
     * Set to this in onCreate and returned by getViewContext, so it is null before onCreate.
     */
    public Context context;
    /**
     * Created in onCreate, so the permission methods below must not be called before it.
     */
    public RxPermissions permissionHelper;

    @Override
    public void dismissLoading() {
        // Any exception from dismiss is swallowed, so teardown code can call this without
        // guarding.
        try {
            if (this.loadingDialog == null)
                return;
            this.loadingDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void showToast(String text) {
        ToastHelper.showShortToast(text);
    }

    /**
     * The code is ignored; only the message is toasted.
     */
    @Override
    public void showError(int code, String message) {
        ToastHelper.showShortToast(message);
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused; any exception from showing it is swallowed.
        try {
            if (this.loadingDialog == null)
                this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public Resources getResources() {
        // 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // Because getResources is overridden, every resource lookup resets the shared
        // configuration to defaults. That puts font scale back to 1, so text ignores the system
        // font size.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored, because the purchase result is parsed from it.
        if (data == null) {
            return;
        }
        IapClient client = Iap.getIapClient(this);
        PurchaseResultInfo purchaseResultInfo = client.parsePurchaseResultInfoFromIntent(data);
        // Stops when no purchase result could be parsed from the intent.
        if (purchaseResultInfo == null) {
            return;
        }
        // Request code 6666 maps to type 0 and 6667 to type 2; any other code is dropped. The type
        // is passed on to PurchaseVerifyCallback.
        if (requestCode == 6666)
            handlePurchaseResult(0, purchaseResultInfo);
        else if (requestCode == 6667)
            handlePurchaseResult(2, purchaseResultInfo);
    }

    /**
     * Branches on the return code. 60000 toasts the cancel text and hides the loader. 0 sends the
     * purchase data and signature to the server as request 8015. Any other code toasts the
     * payment-failure text and hides the loader.
     */
    public final void handlePurchaseResult(int type, PurchaseResultInfo info) {
        LogUtil.log("华为支付", "购买回调错误码===" + info.getReturnCode());
        // 用户取消支付
        if (info.getReturnCode() == 60000) {
            ToastHelper.showShortToast(getString(R.string.cancel));
            dismissLoading();
        } else if (info.getReturnCode() == 0) {
            HuaweiPurchaseHelper helper = new HuaweiPurchaseHelper(this);
            // 检测支付成功，通知服务器验证订单信息
            String inAppPurchaseData = info.getInAppPurchaseData();
            String inAppDataSignature = info.getInAppDataSignature();
            HuaweiPurchaseHelper.PurchaseResultListener listener = new PurchaseResultHandler(this);
            // The JSON carries the purchase data, its signature and coinType 2. A JSONException is
            // only printed, and the request is still sent with the fields added so far.
            JSONObject params = new JSONObject();
            try {
                params.put("inAppPurchaseData", inAppPurchaseData);
                params.put("inAppDataSignature", inAppDataSignature);
                params.put("coinType", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loader stays up here; the helper, purchase data, type and listener are handed to
            // PurchaseVerifyCallback for when the server answers.
            new ApiClient().requestInterface(params, 8015, new PurchaseVerifyCallback(helper, inAppPurchaseData, type, listener));
        } else {
            // 其他情况
            ToastHelper.showShortToast(getString(R.string.pay_fald));
            dismissLoading();
        }
    }

    /** The Huawei purchase helpers reach the activity through this listener. */
    /** Told the outcome of a Huawei purchase check (request 8015); its callbacks reach this screen. */
    public static class PurchaseResultHandler implements HuaweiPurchaseHelper.PurchaseResultListener {
        /**
         * Keeps the screen that started the purchase so callbacks can reach it.
         */
        public final BaseActivity activity;

        public PurchaseResultHandler(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(String error, int code) {

        }

        @Override
        public void onSuccess() {

        }
    }

    /**
     * The layout is set first so that initView can find views. context and permissionHelper are
     * assigned before the presenter and the init hooks, so those hooks can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutId());
        EventBus.getDefault().register(this);
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        ActivityStack.activityStack.add(this);
        this.context = this;
        this.permissionHelper = new RxPermissions(this);
        initStatusBar();

        // For a subclass declared as Foo extends BaseActivity<P>, this reads P and creates it with
        // its no-argument constructor.
        Type type = getClass().getGenericSuperclass();
        // A subclass that extends raw BaseActivity has a plain Class as its superclass, not a
        // ParameterizedType, so this check skips the cast and presenter stays null.
        if (!type.equals(BaseActivity.class)) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types.length == 0) {
                this.presenter = null;
            } else {
                Class<T> tClass = (Class<T>) types[0];
                // If P has no accessible no-argument constructor, the error is printed and the
                // init hooks run with a null presenter.
                try {
                    this.presenter = tClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }
        // The presenter is attached before initParams, so every init hook can use it.
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        this.initParams();
        this.initData();
        this.initView();
        this.initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Stack<BaseActivity> stack = ActivityStack.activityStack;
        if (stack != null) {
            // Dropping this instance from the shared stack keeps ActivityStack lookups such as
            // hasActivity from seeing it.
            stack.remove(this);
            finish();
        }
        if (this.presenter != null) {
            this.presenter.detachView();
            // Nulling the presenter after detachView makes later null checks skip it.
            this.presenter = null;
        }

        if (loadingDialog != null)
            dismissLoading();
        // The gift popup and the static ViewUtils.dialog are shared, so any screen's destroy
        // closes them, not only the screen that opened them.
        GiftPopupManager.getInstance().dismiss();
        //取消订阅
        EventBus.getDefault().unregister(this);
        AlertDialog dialog = ViewUtils.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * super is not called, so no state, fragment state included, is saved for recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever any screen leaves the foreground.
        AppUtils.hideKeyboard(this);
    }

    /**
     * Static and shared by all screens. onResume compares it with 3, but this class never changes
     * it.
     */
    public static int resumeCount = 0;
    /**
     * This class never sets it to true. onResume clears it after one pass for logged-in users
     * whose sex value is 1.
     */
    public static boolean needShowAd = false;

    @Override
    public void onResume() {
        super.onResume();
        // A kicked-out state (kickedOut 1 with a nonzero sessionCode) shows the kick-out dialog
        // and skips all other resume work.
        if (MyApplication.kickedOut == 1 && MyApplication.sessionCode != 0) {
            ViewUtils.showKickOutDialog(MyApplication.sessionCode, this);
            return;
        }

        // None of the work below happens until a MainActivity is on the stack.
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            return;
        }
        if (MyApplication.isLoggedIn) {
            // Trace for resumeCount 3 or more: if needShowAd is set and CallManager agrees, the
            // random dialog is shown. Otherwise page 1 of 10 live entries of type 1 is requested
            // as 6150 and handed to LiveListCallback. Below 3, only the dialog case applies.
            if (MyApplication.instance.getUserDataBean().getSex() == 1) {
                if (resumeCount >= 3) {
                    if (needShowAd && CallManager.getInstance().shouldShowRandomDialog()) {
                        CallManager.getInstance().showRandomDialog(this);
                    } else {
                        LiveListCallback liveListCallback = new LiveListCallback(this);
                        JSONObject params = new JSONObject();
                        try {
                            params.put("pageNum", 1);
                            params.put("pageSize", 10);
                            params.put("type", 1);
                            new ApiClient().requestInterface(params, 6150, liveListCallback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (needShowAd && CallManager.getInstance().shouldShowRandomDialog()) {
                        CallManager.getInstance().showRandomDialog(this);
                    }
                }
                // Cleared whether or not the dialog was shown, so one flag gives at most one
                // attempt.
                needShowAd = false;
            }
        }
    }

    /**
     * Called from onCreate before the presenter exists, and subclasses may override it. reset
     * drops earlier ImmersionBar settings before applying a white status bar and white navigation
     * bar, dark status icons (0.2 is the alpha argument), and content laid out below the bars.
     */
    public void initStatusBar() {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.reset();
        statusBarConfig.transparentStatusBar();
        statusBarConfig.navigationBarColor(R.color.white);
        statusBarConfig.statusBarColor(R.color.white);
        statusBarConfig.statusBarDarkFont(true, 0.2f);
        statusBarConfig.fitsSystemWindows(true);
        statusBarConfig.keyboardEnable(false);
        statusBarConfig.init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBusBean) {

    }

    /**
     * Runs first, right after the presenter is attached.
     */
    public abstract void initParams();

    public abstract void initView();

    public abstract void initListener();

    /**
     * Optional hook that runs between initParams and initView.
     */
    public void initData() {
    }

    /**
     * Returns true at once when AppUtils.checkPermission(5) passes, and here the callback may be
     * null. On Android 13 and later it asks for the three READ_MEDIA permissions; earlier versions
     * ask for legacy read and write storage. The handler receives the callback and the combined
     * result.
     */
    public void requestStoragePermission(PermissionCallback callback) {
        if (AppUtils.checkPermission(5, this)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.permissionHelper.requestEachCombined(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
                    .subscribe(new AccessChangeHintHandler(this, callback), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        } else {
            this.permissionHelper.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new AccessChangeRetryHandler(this, callback), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
    }

    /**
     * Unlike the storage and camera variants, this one needs a non-null callback.
     */
    public void requestLocationPermission(PermissionCallback callback) {
        if (AppUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            callback.onResult(true);
            return;
        }
        this.permissionHelper.requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new LocationHintHandler(this, callback), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    /**
     * Same pattern with check code 3. The request adds CAMERA and RECORD_AUDIO, and below Android
     * 13 it also adds READ_PHONE_STATE.
     */
    public void requestCameraPermission(PermissionCallback callback) {
        if (AppUtils.checkPermission(3, this)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.permissionHelper.requestEachCombined(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .subscribe(new CameraAudioHintHandler(this, callback), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        } else {
            this.permissionHelper.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new CameraAudioRetryHandler(this, callback), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
    }

    public void initBackButton() {
        // The layout must contain a view with id iv_back.
        findViewById(R.id.iv_back).setOnClickListener(new FinishOnClickListener(this));
    }

    public abstract int getLayoutId();

    /**
     * Each fragment class is tagged with its simple name, so it is added to fragmentId once and
     * reused afterwards. The previous fragment is hidden, not removed, so it keeps its state.
     * Example: showing A, then B, then A adds A; adds B and hides A; then hides B and shows the
     * existing A.
     */
    public BaseFragment showFragment(Class<? extends BaseFragment> fragmentClass, int fragmentId) {
        BaseFragment fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = fragmentClass.getSimpleName();
        fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
        try {
            if (fragment == null) {
                // If construction throws, nothing is shown; currentFragment becomes null and null
                // is returned.
                fragment = fragmentClass.newInstance();
                transaction.add(fragmentId, fragment, tag);
            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        currentFragment = fragment;
        // commit is asynchronous, so the returned fragment may not be attached yet.
        transaction.commit();
        return fragment;
    }

    public void onTabSelected2(int position) {
    }

    /**
     * The layout must contain a TextView with id tv_title.
     */
    public void setTitleText(String text) {
        ((TextView) findViewById(R.id.tv_title)).setText(text);
    }

    public void startActivityByClass(Class<?> clz) {
        this.startActivity(new Intent(this, clz));
    }

    public void onRetry() {

    }

    /**
     * Static; this class neither reads nor writes it.
     */
    public static int currentCallId = 0;

    /**
     * 定义权限回调接口
     */
    public interface PermissionCallback {
        /**
         * Called with true when access is already held; otherwise the request handler receives the
         * callback.
         */
        void onResult(boolean hasPermission);
    }
}
