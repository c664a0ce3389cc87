package app.net;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import app.util.LogUtil;

/**
 * Logs each state of the update download (the second listener UpdateAppDialog registers).
 */
public class LoggingDownloadListener extends DownloadListener {
    public LoggingDownloadListener() {
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        LogUtil.log("OkNetWork", "LogDownloadListener onStart");
    }

    @Override
    public void onProgress(Progress progress) {
        LogUtil.log("OkNetWork", "LogDownloadListener onProgress====" + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        LogUtil.log("OkNetWork", "LogDownloadListener onError");
    }

    @Override
    public void onFinish(Object o, Progress progress) {
        LogUtil.log("OkNetWork", "LogDownloadListener onFinish");
    }

    @Override
    public void onRemove(Progress progress) {
        LogUtil.log("OkNetWork", "LogDownloadListener onRemove");
    }
}
