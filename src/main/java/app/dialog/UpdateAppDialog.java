/*
 * Presents an app update prompt driven by a version JSON: versionForce decides whether it can be
 * closed, versionContent fills the text, and versionUrl decides between a direct download and a
 * store page. Tapping update checks a permission and, from Android O, the install-packages
 * permission, then calls startDownload. A non-HTTP URL opens the Huawei or Google store; otherwise
 * an OkDownload task is started, paused or installed depending on its status. A finished file goes
 * to the package installer through a headless result fragment, and closing the dialog pauses any
 * running task.
 */
package app.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.gartevia.show.R;

import java.io.File;

import org.json.JSONObject;

import app.util.AppUtils;
import app.mvp.PositionedDialog;
import app.net.ApiClient;
import app.net.DownloadProgressListener;
import app.net.LoggingDownloadListener;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.util.result.ActivityResultCallback;
import app.util.result.ActivityResultFragment;
import app.util.result.InstallUtils;

public class UpdateAppDialog extends PositionedDialog {
    /**
     * versionForce 1 marks a forced update; 0 allows dismissal.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView contentText;
    public String versionContent;
    public ProgressBar progressBar;
    /**
     * When this is empty, the update button opens a store instead of downloading.
     */
    public String versionUrl = "";
    public int versionForce = DEFAULT_VALUE;
    public ApiClient downloader;
    public OnUpdateActionListener listener;

    public interface OnUpdateActionListener {

        void onPermissionDenied();

    }

    public UpdateAppDialog(Context context, OnUpdateActionListener listener, JSONObject json) {
        super(context, R.layout.dialog_update_app, Gravity.CENTER, 0.8);
        this.listener = listener;
        // optString and optInt return "" and 0 for missing keys, so a bare object gives an
        // optional update with no URL; the catch, reached for example with a null json, only
        // resets the URL.
        try {
            versionUrl = json.optString("versionUrl");
            versionForce = json.optInt("versionForce");
            versionContent = json.optString("versionContent");
        } catch (Exception e) {
            versionUrl = "";
        }
    }

    public static void startDownload(UpdateAppDialog dialog) {
        // Only URLs beginning with http, which includes https, are downloaded; anything else opens
        // the channel's store, and when neither channel matches nothing happens.
        if (!dialog.versionUrl.startsWith("http") && !dialog.versionUrl.startsWith("https")) {
            if (AppUtils.isHuaweiChannel(dialog.context)) {
                AppUtils.openHuaweiStore(dialog.context);
            } else if (AppUtils.isGoogleChannel(dialog.context)) {
                AppUtils.openGooglePlay(dialog.context);
            }
            return;
        }
        dialog.contentText.setText("Downloading 0%");

        // The client is stored on the dialog so the close button can pause its task.
        ApiClient downloader = new ApiClient();
        dialog.downloader = downloader;
        String url = dialog.versionUrl;
        InstallStateCallback callback = new InstallStateCallback(dialog);
        // The URL doubles as the task tag, and save() persists the task record through OkDownload.
        downloader.downloadTask = OkDownload.request(url, OkGo.get(url)).priority(100).save()
                .register(new DownloadProgressListener(downloader, "DesListener", callback))
                .register(new LoggingDownloadListener());

        Progress progress = downloader.downloadTask.progress;

        // The status works as a toggle: PAUSE and NONE fall through into ERROR to start the
        // download, LOADING pauses it, and FINISH hands the saved file to the installer.
        switch (progress.status) {
            case Progress.PAUSE:
                LogUtil.log("OkNetWork", "PAUSE");
            case Progress.NONE:
                LogUtil.log("OkNetWork", "NONE");
            case Progress.ERROR:
                LogUtil.log("OkNetWork", "ERROR");
                downloader.downloadTask.start();
                break;
            case Progress.LOADING:
                LogUtil.log("OkNetWork", "LOADING");
                downloader.downloadTask.pause();
                break;
            case Progress.FINISH:
                LogUtil.log("OkNetWork", "FINISH");
                File file = new File(downloader.downloadTask.progress.filePath);
                String filePath = file.getAbsolutePath();
                callback.installDialog.progressBar.setProgress(100);
                callback.installDialog.contentText.setText("Download Successful");

                Activity activity = (Activity) callback.installDialog.context;
                EmptyPayCallback installCallback = new EmptyPayCallback(callback.installDialog);
                try {
                    AppUtils.prepareFile(new File(filePath));
                    Intent intent = InstallUtils.getInstallIntent(activity, filePath);
                    // A headless fragment relays the installer's result to the callback
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    ActivityResultFragment resultFragment = (ActivityResultFragment) fragmentManager.findFragmentByTag("on_act_result_event_dispatcher");
                    if (resultFragment == null) {
                        resultFragment = new ActivityResultFragment();
                        fragmentManager.beginTransaction().add(resultFragment, "on_act_result_event_dispatcher")
                                .commitAllowingStateLoss();
                        // Attaches the fragment immediately, because startActivityForResult below
                        // needs it attached.
                        fragmentManager.executePendingTransactions();
                    }
                    ActivityResultCallback resultCallback = new ActivityResultCallback(installCallback);
                    // The callback's hashCode serves as both the map key and the request code, so
                    // the fragment can match the returned result to this callback.
                    resultFragment.pendingCallbacks.put(resultCallback.hashCode(), resultCallback);
                    resultFragment.startActivityForResult(intent, resultCallback.hashCode());
                } catch (Exception e) {
                    // A failure while preparing or launching the install is shown both in the
                    // dialog text and as a toast.
                    LogUtil.log("OkNetWork", "Install failed: " + e);
                    callback.installDialog.contentText.setText("Install failed");
                    ToastHelper.showShortToast("Install failed, please try again");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A forced update cannot be dismissed by back press or an outside touch.
        if (versionForce == 1) {
            setCancelable(false);
        }
        contentText = (TextView) findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(versionContent)) {
            contentText.setText(versionContent);
        }
        progressBar = (ProgressBar) findViewById(R.id.progress);
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An optional update closes immediately, while a forced one stays open to show
                // download progress.
                if (versionForce == 0) {
                    dismiss();
                }
                if (!TextUtils.isEmpty(versionUrl)) {
                    // Without the permission, the listener is told and nothing downloads, so the
                    // user must tap again after granting it.
                    if (!AppUtils.checkPermission(0, context)) {
                        if (listener != null) {
                            listener.onPermissionDenied();
                        }
                        return;
                    }
                    Activity activity = (Activity) context;
                    InstallPermissionCallback callback = new InstallPermissionCallback(UpdateAppDialog.this);
                    // Below Android O there is no install permission to request, so the download
                    // starts at once; from O it is requested through InstallPermissionCallback
                    // when missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? activity.getPackageManager().canRequestPackageInstalls() : true) {
                        UpdateAppDialog.startDownload(callback.installDialog);
                    } else {
                        InstallUtils.requestInstallPermission(activity, callback);
                    }
                } else {
                    // With no URL, the update goes through the store for the app's channel.
                    if (AppUtils.isHuaweiChannel(context)) {
                        AppUtils.openHuaweiStore(context);
                    } else if (AppUtils.isGoogleChannel(context)) {
                        AppUtils.openGooglePlay(context);
                    }
                }
            }
        });
        findViewById(R.id.iv_closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.showShortToast("Discover new versions and update for a better experience");
                // The toast still shows on a forced update, but the dialog stays open.
                if (versionForce == 1) {
                    return;
                }
                dismiss();
                // Pausing stops a running transfer without removing the task.
                if (downloader != null && downloader.downloadTask != null) {
                    downloader.downloadTask.pause();
                }
            }
        });
    }
}
