/*
 * Background job that appends a message to a call's log through CallLogUtil, like CallLogTask but
 * with no peer id in the file name. It keeps the current file whenever namesCall finds
 * call-<callId> in that file's name, so a per-peer file for the same call goes on receiving these
 * lines. Otherwise it switches to call-<callId>.txt.
 */
package app.util;

import java.io.File;

import app.common.helper.util.StringUtils;

public final class CallLogWriteTask implements Runnable {

    public final int callId;
    public final String message;

    public CallLogWriteTask(int callId, String message) {
        this.callId = callId;
        this.message = message;
    }

    @Override
    public final void run() {

        int callId = this.callId;

        if (CallLogUtil.enabled) {
            File logDir = CallLogUtil.logDir;
            if (!logDir.exists()) {
                LogUtil.log("CallLogUtil", "PARENT_DIR mkdirs result : " + logDir.mkdirs());
            }

            String suffix = String.format("call-%d", callId);
            if (CallLogUtil.currentFile == null ||
                    !namesCall(CallLogUtil.currentFile.getName(), suffix)) {
                LogUtil.log("CallLogUtil", StringUtils.newBuilder("current file").append(CallLogUtil.currentFile == null ? "NULL" : CallLogUtil.currentFile.getName()).append(" not equals chatId").toString());
                CallLogUtil.createLogFile(String.valueOf(suffix));
            }

            CallLogUtil.writeLog(message);
        }
    }

    /**
     * True when suffix occurs in name and is not followed by a digit, so ids that share a prefix
     * are kept apart. For suffix call-4, call-4.txt and call-4-abc.txt match but call-42.txt does
     * not; after a hit followed by a digit, the search resumes one character later.
     */
    private static boolean namesCall(String name, String suffix) {
        int from = 0;
        int i;
        while ((i = name.indexOf(suffix, from)) >= 0) {
            int end = i + suffix.length();
            if (end == name.length() || !Character.isDigit(name.charAt(end))) {
                return true;
            }
            from = i + 1;
        }
        return false;
    }
}
