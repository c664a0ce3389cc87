package app.util;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AwsTokenBean;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import app.net.ApiClient;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;

public class ChatLogUploader {

    public static final String TAG = "i1";
    public static ChatLogUploader instance;

    public Timer timer;
    public TimerTask timeoutTask;

    public static ChatLogUploader getInstance() {
        if (instance == null) {
            synchronized (ChatLogUploader.class) {
                if (instance == null) {
                    instance = new ChatLogUploader();
                }
            }
        }
        return instance;
    }

    public void startTimeout(String logTag, int userId) {
        timer = new Timer();
        if (timeoutTask == null) {
            try {
                timeoutTask = new TimerTask() {
                    @Override
                    public void run() {
                        fetchTokenAndUpload(logTag, userId);
                    }
                };
                timer.schedule(timeoutTask, 15 * 1000L);
            } catch (Exception ignored) {
                // ignored
            }
        }
    }

    public void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    public void uploadLog(AwsTokenBean awsParam, String callLogPath, String logTag, int logIndex) {
        LogUtil.log(TAG, "开始上传日志");
        File logFile = new File(callLogPath);

        MyApplication.instance.getExecutor().submit(
                new AwsUploadTask(
                        awsParam,
                        logTag,
                        logIndex,
                        logFile
                ));
    }

    public void fetchTokenAndUpload(String logTag, int logIndex) {
        String callLogPath = "";

        if (MyApplication.instance.getInitBean().getChatParam().getMonitor() == null) {
            return;
        }

        if (MyApplication.instance.getInitBean().getChatParam().getMonitor().getEnableMonitor() != 1) {
            return;
        }

        int monitorId = MyApplication.instance.getInitBean().getChatParam().getMonitor().getUserId();
        if (monitorId <= 0) {
            callLogPath = CallLogUtil.findLogFile(logTag);
        } else {
            if (monitorId == logIndex) {
                callLogPath = CallLogUtil.findLogFile(logTag);
            }
        }
        //开启状态 时间判断过期处理
        if (callLogPath == null || callLogPath.isEmpty()) {
            return;
        }

        long saveTime = (long) SpUtil.get("SAVE_LOAD_YAX_TOKEN_TIME", 0L);
        if (saveTime != 0) {
            if (AppUtils.isCacheValid(saveTime)) {
                AwsTokenBean awsParam = (AwsTokenBean) StringUtils.parseJson((String) SpUtil.get("SAVE_LOAD_YAX_TOKEN_DATA", ""), AwsTokenBean.class);
                uploadLog(awsParam, callLogPath, logTag, logIndex);
            } else {
                //获取token
                reqToken(callLogPath, logTag, String.valueOf(logIndex));
            }
        } else {
            //获取token
            reqToken(callLogPath, logTag, String.valueOf(logIndex));
        }
    }

    private void reqToken(String filePath, String logTag, String logIndex) {
        new ApiClient().request(new JSONObject(), 6078, new TokenCallback(this, filePath, logTag, logIndex));
    }

}
