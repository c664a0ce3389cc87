/*
 * Sends all log output through Log.e, so every message appears at error level whatever its real
 * severity.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    // 以 Log.e 打印, 内容为空时打印占位文字
    static public void logMessage(String tag, String result) {
        if (TextUtils.isEmpty(result)) {
            Log.e(tag, "当前数据为null");
        } else {
            Log.e(tag, result);
        }
    }

    public static void log(String tag, String msg) {
        logMessage(tag, msg);
    }

    public static void d(String tag, String msg) {
        logMessage(tag, msg);
    }

    public static void info(String tag, String msg) {
        logMessage(tag, msg);
    }

    public static void print(String tag, String msg) {
        logMessage(tag, msg);
    }
}
