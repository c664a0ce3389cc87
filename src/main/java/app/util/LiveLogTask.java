/*
 * Background job that appends one timestamped line to a live-room log file named from the room id
 * and segment, using the shared state in LiveLogger. run creates LiveLogger.logDir if needed and
 * switches LiveLogger.currentFile when its name is not this room and segment. It then appends
 * directly with a RandomAccessFile. The private createLogFile mirrors CallLogUtil.createLogFile
 * for that folder, and nothing happens while LiveLogger.enabled is false.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.common.helper.util.StringUtils;

public final class LiveLogTask implements Runnable {

    public final int roomId;
    public final int segment;
    public final String message;

    public LiveLogTask(int roomId, int segment, String message) {
        this.roomId = roomId;
        this.segment = segment;
        this.message = message;
    }

    @Override
    public final void run() {

        int callId = roomId;
        String info = message;

        if (LiveLogger.enabled) {
            if (!LiveLogger.logDir.exists()) {
                LogUtil.log("CallLiveLogUtil", "PARENT_DIR mkdirs result : " + LiveLogger.logDir.mkdirs());
            }

            // The base name starts as lvb_<roomId> (lvb_7 for room 7) and is joined by
            // StringUtils.concatInt with "_" and the segment; the compared file name is that plus
            // .txt.
            String suffix = StringUtils.concatInt(String.format("lvb_%d", callId), "_", segment);
            if (LiveLogger.currentFile == null ||
                    !LiveLogger.currentFile.getName().equals(StringUtils.concat(suffix, ".txt"))) {
                LogUtil.log("CallLiveLogUtil", StringUtils.newBuilder("current file").append(LiveLogger.currentFile == null ? "NULL" : LiveLogger.currentFile.getName()).append(" not equals chatId").toString());
                createLogFile(String.valueOf(suffix));
            }
            if (LiveLogger.currentFile != null) {
                // Same line format as CallLogUtil.writeLog: timestamp, two spaces, message, then
                // CRLF.
                String newData = AppUtils.formatTimestampMs("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + "  " + info + "\r\n";
                StringUtils.logConcat("log -> ", newData, "CallLiveLogUtil");
                RandomAccessFile randomFile = null;
                try {
                    // Mode rwd creates the file if it is missing and syncs each write to storage;
                    // seeking to the length makes this an append, and write errors are logged and
                    // swallowed.
                    randomFile = new RandomAccessFile(LiveLogger.currentFile, "rwd");
                    randomFile.seek(LiveLogger.currentFile.length());
                    randomFile.write(newData.getBytes());
                    randomFile.close();
                } catch (Exception e) {
                    LogUtil.log("CallLiveLogUtil", StringUtils.newBuilder("log error ").append(e.getMessage()).toString());
                    e.printStackTrace();
                }
            } else {
                LogUtil.log("CallLiveLogUtil", "log but logFile not created!!!");
            }
        }
    }

    /**
     * Sets LiveLogger.currentFile to <name>.txt in LiveLogger.logDir and creates the file if
     * absent; an IOException on creation is only printed, and the field still points at the new
     * path.
     */
    private static void createLogFile(String callId) {

        LiveLogger.currentFile = new File(LiveLogger.logDir, StringUtils.concat(callId, ".txt"));
        LogUtil.log("CallLiveLogUtil", "createLog : " + LiveLogger.currentFile.getPath());
        if (LiveLogger.currentFile.exists()) {
            LogUtil.log("CallLiveLogUtil", LiveLogger.currentFile.getPath() + " is exists");
        } else{
            LogUtil.log("CallLiveLogUtil", StringUtils.newBuilder("create ").append(LiveLogger.currentFile.getPath()).toString());
            try {
                boolean success = LiveLogger.currentFile.createNewFile();
                LogUtil.log("CallLiveLogUtil", "create success ? " + success + " " + LiveLogger.currentFile.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
