/*
 * Stand-in for OkServer's DownloadTask (OkServer is not served): downloads one url to a file in
 * OkDownload's folder on a worker thread, resuming a paused download with a Range request, and
 * reports start, progress, pause, error and finish to its listeners on the main thread.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadTask implements Runnable {
    public final Progress progress;
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Request<File, ? extends Request> request;
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        String url = request.getUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        progress.fileName = query >= 0 ? name.substring(0, query) : name;
        if (progress.fileName.isEmpty()) {
            progress.fileName = "download_" + Math.abs(tag.hashCode());
        }
        progress.filePath = new File(progress.folder, progress.fileName).getPath();
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        progress.filePath = new File(folder, progress.fileName).getPath();
        return this;
    }

    /** Keeps the task with OkDownload under its tag. */
    public DownloadTask save() {
        OkDownload.getInstance().addTask(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH && new File(progress.filePath).length() == progress.totalSize) {
            post(l -> l.onFinish(new File(progress.filePath), progress));
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        OkDownload.getInstance().getExecutor().execute(this);
    }

    public synchronized void pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
            post(l -> l.onProgress(progress));
        }
    }

    public void remove() {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        new File(progress.filePath).delete();
        post(l -> l.onRemove(progress));
    }

    @Override
    public void run() {
        File file = new File(progress.filePath);
        long start = file.exists() ? file.length() : 0;
        okhttp3.Request raw = request.generateRequest();
        if (start > 0) {
            raw = raw.newBuilder().header("Range", "bytes=" + start + "-").build();
        }
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
            call = OkGo.getInstance().getOkHttpClient().newCall(raw);
        }
        post(l -> l.onStart(progress));
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            boolean append = start > 0 && response.code() == 206;
            long length = response.body().contentLength();
            progress.currentSize = append ? start : 0;
            progress.totalSize = length < 0 ? -1 : progress.currentSize + length;
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                long lastReport = 0;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 300) {
                        lastReport = now;
                        updateFraction();
                        post(l -> l.onProgress(progress));
                    }
                }
            }
            if (progress.totalSize < 0) {
                progress.totalSize = progress.currentSize;
            }
            updateFraction();
            progress.status = Progress.FINISH;
            post(l -> l.onProgress(progress));
            post(l -> l.onFinish(file, progress));
        } catch (IOException e) {
            synchronized (this) {
                if (progress.status == Progress.PAUSE) {
                    return;
                }
                progress.status = Progress.ERROR;
                progress.exception = e;
            }
            post(l -> l.onError(progress));
        }
    }

    private void updateFraction() {
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
    }

    private interface Step {
        void call(DownloadListener listener);
    }

    private void post(Step step) {
        OkGo.getInstance().getDelivery().post(() -> {
            for (DownloadListener listener : listeners) {
                step.call(listener);
            }
        });
    }
}
