/*
 * Logs download events and mirrors download progress into an install dialog. Only onProgress
 * touches the UI: it treats progressTarget as an InstallStateCallback and writes the percentage to
 * that dialog's text and progress bar.
 */
package app.net;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import app.dialog.InstallStateCallback;
import app.util.LogUtil;

import java.io.File;

public class DownloadProgressListener  extends DownloadListener {
    public final ProgressTarget progressTarget;
    public DownloadProgressListener(ApiClient apiClient, Object tag, ProgressTarget progressCallback) {
        super(tag);
        this.progressTarget = progressCallback;

    }
    @Override
    public void onError(Progress progress) {
        LogUtil.log("OkNetWork", "onError");
    }

    @Override
    public void onFinish(Object o, Progress progress) {
        // The result is cast to File but only logged; nothing is opened or installed here.
        File file = (File) o;
        LogUtil.log("OkNetWork", "onFinish");
    }

    @Override
    public void onProgress(Progress progress) {
        LogUtil.log("OkNetWork", "onProgress====" + progress.fraction);
        if (progressTarget != null) {
            float fraction = progress.fraction;
            // Any non-null target must be an InstallStateCallback, or this cast throws
            // ClassCastException.
            InstallStateCallback installStateCallback = (InstallStateCallback) progressTarget;
            // Truncates toward zero: a fraction of 0.456 shows 45, and 100 appears only at 1.0.
            int percent = (int) (fraction * 100.0F);
            installStateCallback.installDialog.contentText.setText("Downloading " + percent + "%");
            installStateCallback.installDialog.progressBar.setProgress(percent);
        }
    }

    @Override
    public void onRemove(Progress progress) {
        LogUtil.log("OkNetWork", "onRemove");
    }

    @Override
    public void onStart(Progress progress) {
        LogUtil.log("OkNetWork", "onStart");
    }
}
