package app.util;

/** Logs the steps of the start and home flows under one tag. */
public class DebugLog {

    public static void log(String msg) {
        LogUtil.logMessage("DebugLog", msg);
    }
}
