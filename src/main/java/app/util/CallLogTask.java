/*
 * Background job that appends one message to a per-call, per-peer text log through CallLogUtil.
 * run creates the log directory if it is missing. It then switches CallLogUtil's shared
 * currentFile when that file does not already name this call and peer, and writes the line.
 * Nothing happens while CallLogUtil.enabled is false.
 */
package app.util;

import java.io.File;

import app.common.helper.util.StringUtils;

public final class CallLogTask implements Runnable {

    public final int callId;
    public final String peerId;
    public final String message;

    public CallLogTask(int callId, String peerId, String message) {
        this.callId = callId;
        this.peerId = peerId;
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

            // For callId 42 and peerId "abc" the base name is call-42-abc, so the file compared
            // and created is call-42-abc.txt in logDir.
            String fileName = StringUtils.concatThree(String.format("call-%d", callId), "-", peerId);
            if (CallLogUtil.currentFile == null ||
                    !CallLogUtil.currentFile.getName().equals(StringUtils.concat(fileName, ".txt"))) {
                LogUtil.log("CallLogUtil", StringUtils.newBuilder("current file").append(CallLogUtil.currentFile == null ? "NULL" : CallLogUtil.currentFile.getName()).append(" not equals chatId").toString());
                CallLogUtil.createLogFile(String.valueOf(fileName));
            }

            CallLogUtil.writeLog(message);
        }
    }
}
