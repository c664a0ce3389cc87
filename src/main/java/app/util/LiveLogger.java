/*
 * Handles live log files in a "liveLog" folder under the app's external files directory. Writing
 * and uploading run as tasks on the application's executor, not on the calling thread.
 */
package app.util;

import android.annotation.SuppressLint;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AwsTokenBean;

import java.io.File;

public class LiveLogger {

    public static final File logDir = new File(MyApplication.instance.getExternalFilesDir(null), "liveLog");
    public static File currentFile;
    public static boolean enabled = true;

    public static String getMonitorKey(String fileKey) {
        File[] files = logDir.listFiles();
        // Returns null when the folder can't be listed or its reported length is zero. Otherwise
        // it returns the path of the first file, in listing order, whose name contains fileKey.
        if (files == null || logDir.length() <= 0L) {
            return null;
        }
        for (File file : logDir.listFiles()) {
            if (file.getName().contains(fileKey)) {
                return file.getPath();
            }
        }
        return null;
    }

    @SuppressLint("DefaultLocale")
    public static void log(int from, int type, String logMessage) {
        // A from value of 0 means no log task is queued for this message.
        if (from == 0) {
            return;
        }
        MyApplication.instance.getExecutor().submit(new LiveLogTask(from, type, logMessage));
    }

    public static void uploadLogFile(AwsTokenBean bean, String logPath, int type, int from) {
        LogUtil.logMessage("CallLiveLogUtil", "开始上传日志");
        //添加到线程池上传
        File targetFile = new File(logPath);
        // The target file is built from logPath, whether or not it exists. Note that the task
        // takes from before type, the reverse of this method's parameter order.
        MyApplication.instance.getExecutor().submit(new LogUploadTask(bean, from, type, targetFile));
    }

}
