/*
 * Static store for call logs kept as text files in a callLog folder under the app's external files
 * directory. The submit methods hand messages to the application executor as CallLogWriteTask or
 * CallLogTask jobs. Those jobs pick the target file with createLogFile, which sets the shared
 * currentFile, and then call writeLog to append a timestamped line. The zip methods and
 * findLogFile read the same folder back, so logs can be collected into one archive, either all of
 * them or by name match.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.gartevia.show.base.MyApplication;

import app.common.helper.util.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CallLogUtil {

    /**
     * Resolved once at class load from the application instance, so MyApplication.instance must
     * exist before this class is first touched.
     */
    public static final File logDir = new File(MyApplication.instance.
            getExternalFilesDir(null), "callLog");
    /**
     * Checked by the write tasks, not by the submit methods, so jobs are still queued while this
     * is false and simply do nothing when run.
     */
    public static boolean enabled = true;
    /**
     * File the next writeLog appends to; both task types share it and replace it when their call
     * differs, and it is null until the first createLogFile.
     */
    public static File currentFile;

    @SuppressLint("DefaultLocale")
    public static void submitCallLog(final int callId, final String message) {

        // A callId of 0 is dropped here and never reaches the executor.
        if (callId == 0) return;
        MyApplication.instance.getExecutor().submit(new CallLogWriteTask(callId, message));
    }

    @SuppressLint("DefaultLocale")
    public static void submitCallLogDetail(final int callId, final String peerId, final String message) {

        if (callId == 0) return;
        MyApplication.instance.getExecutor().submit(new CallLogTask(callId, peerId, message));
    }

    /**
     * Points currentFile at <name>.txt in logDir and creates the file if absent; the argument is a
     * full base name such as call-42 or call-42-abc, not a bare id. An IOException is only
     * printed, and currentFile still points at the new path.
     */
    public static void createLogFile(String callId) {

        currentFile = new File(logDir, StringUtils.concat(callId, ".txt"));
        LogUtil.log("CallLogUtil", "createLog : " + currentFile.getPath());
        if (currentFile.exists()) {
            LogUtil.log("CallLogUtil", currentFile.getPath() + " is exists");
        } else{
            LogUtil.log("CallLogUtil", "create " + currentFile.getPath());
            try {
                boolean success = currentFile.createNewFile();
                LogUtil.log("CallLogUtil", "create success ? " + success + " " + currentFile.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String zipLogsMatching(String[] matches) {

        File[] logs;
        // A null listing or a non-positive length reported for the folder returns null before any
        // archive is opened.
        if (logDir.listFiles() == null || logDir.length() <= 0) {
            return null;
        } else {
            logs = logDir.listFiles();
        }

        LogUtil.log("CallLogUtil", "start zip");
        int len = 0;
        byte[] buffer = new byte[1024];
        // The archive path is logDir/callLog.rar; FileOutputStream truncates any earlier archive,
        // and the content is ZIP data whatever the extension.
        String strzipPath = StringUtils.appendAndToString(new StringBuilder().append(logDir), File.separator, "callLog.rar");
        File zipFilePath = new File(strzipPath);
        FileInputStream in = null;
        ZipOutputStream zous = null;
        try {
            zous = new ZipOutputStream(new FileOutputStream(zipFilePath));
            // Outer loop over patterns, inner loop over files; a file is added when its name
            // contains a non-empty pattern, so a pattern array of only "" yields an archive with
            // no entries.
            for (String match : matches) {
                for (File file : logs) {
                    if (file.getName().contains(match) && !TextUtils.isEmpty(match)) {
                        LogUtil.log("CallLogUtil", "log matched : " + file.getName());
                        in = new FileInputStream(file);
                        zous.putNextEntry(new ZipEntry(file.getName()));
                        while ((len = in.read(buffer)) > 0) {
                            zous.write(buffer, 0, len);
                        }
                        zous.closeEntry();
                        in.close();
                    }
                }
            }
            // Closing the stream writes the ZIP central directory; the path is returned only after
            // that succeeds, and any exception in the loop falls through to the null return below.
            zous.close();
            LogUtil.log("CallLogUtil", "zip complete");
            return zipFilePath.getPath();
        } catch (Exception e) {
            LogUtil.log("CallLogUtil", "zip error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closes whatever an exception left open; streams already closed on the normal path
            // are closed again with no effect.
            closeQuietly(in);
            closeQuietly(zous);
        }
        return null;
    }

    /**
     * Returns the first file whose whole name matches (call-)?<callId>(-digits)?.txt, with callId
     * quoted literally. For "42", call-42.txt, 42.txt and call-42-7.txt match, but call-42-abc.txt
     * and call-420.txt do not; listing order decides which of several matches wins.
     */
    public static String findLogFile(String callId) {

        File[] logs;
        if (logDir.listFiles() == null || logDir.length() <= 0) {
            return null;
        } else {
            logs = logDir.listFiles();
        }

        for (File file : logs) {
            if (file.getName().matches("(call-)?" + Pattern.quote(callId) + "(-\\d+)?\\.txt")) {
                return file.getPath();
            }
        }
        return null;
    }

    public static String zipAllLogs() {

        File[] logs;
        if (logDir.listFiles() == null || logDir.length() <= 0) {
            return null;
        } else {
            logs = logDir.listFiles();
        }

        int len;
        byte[] buffer = new byte[1024];
        String strzipPath = StringUtils.appendAndToString(new StringBuilder().append(logDir), File.separator, "callLog.rar");
        File zipFilePath = new File(strzipPath);
        FileInputStream in = null;
        ZipOutputStream zous = null;
        try {
            zous = new ZipOutputStream(new FileOutputStream(zipFilePath));
            for (File file : logs) {
                // Skips the archive itself, which sits in the same folder and would otherwise be
                // read while it is being written.
                if (file.getName().equals(zipFilePath.getName())) continue;
                in = new FileInputStream(file);
                zous.putNextEntry(new ZipEntry(file.getName()));
                while ((len = in.read(buffer)) > 0) {
                    zous.write(buffer, 0, len);
                }
                zous.closeEntry();
                in.close();
            }
            zous.close();
            return zipFilePath.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(zous);
        }
        return null;
    }

    /**
     * Appends one line, "yyyy-MM-dd HH:mm:ss  <callInfo>\r\n", to currentFile, or only logs a
     * warning when no file has been chosen yet.
     */
    public static void writeLog(String callInfo) {

        if (currentFile != null) {
            String newData = AppUtils.formatTimestampMs("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) +
                    "  " + callInfo + "\r\n";
            StringUtils.logConcat("log -> ", newData, "CallLogUtil");
            RandomAccessFile randomFile = null;
            try {
                // Mode rwd creates the file if it is missing and writes each content change
                // synchronously to storage; seeking to the current length makes the write an
                // append.
                randomFile = new RandomAccessFile(currentFile, "rwd");
                randomFile.seek(currentFile.length());
                // getBytes uses the platform default charset.
                randomFile.write(newData.getBytes());
                randomFile.close();
            } catch (Exception e) {
                // Write failures are logged and swallowed, so the caller gets no signal.
                LogUtil.log("CallLogUtil", StringUtils.newBuilder("log error ").append(e.getMessage()).toString());
                e.printStackTrace();
            } finally {
                closeQuietly(randomFile);
            }
        } else {
            LogUtil.log("CallLogUtil", "log but logFile not created!!!");
        }
    }

    /**
     * Closes c when it is non-null and ignores IOException, for use in finally blocks.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

}
