/*
 * Stand-in for OkServer's download manager (com.lzy.okserver.OkDownload), OkServer is not served:
 * keeps one DownloadTask per tag, downloading into a folder (by default "download" on external
 * storage) through OkGo's OkHttp client.
 */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task for this tag: the one already kept, or a new one for the request. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        return task != null ? task : new DownloadTask(tag, request);
    }

    public synchronized String getFolder() {
        if (folder == null) {
            folder = new File(Environment.getExternalStorageDirectory(), "download").getPath();
        }
        return folder;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void addTask(String tag, DownloadTask task) {
        taskMap.put(tag, task);
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }
}
