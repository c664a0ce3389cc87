/*
 * Handles the response to a token request. On success it saves the time and the raw JSON in
 * preferences, parses the JSON with Gson into AwsTokenBean and starts the upload of the stored log
 * file. logId is passed to uploadLogFile as its from argument. On an error nothing is stored and
 * no upload is made.
 */
package app.util;

import com.google.gson.Gson;
import com.gartevia.show.bean.AwsTokenBean;

import app.net.ApiCallback;

import org.json.JSONObject;

public class MonitorCallback implements ApiCallback {

    public final String logPath;
    public final int logType;
    public final int logId;

    public MonitorCallback(String logPath, int logType, int logId) {
        this.logPath = logPath;
        this.logType = logType;
        this.logId = logId;
    }

    @Override
    public void onSuccess(JSONObject responseObj) {
        //认证数据保存
        SpUtil.putValue("SAVE_LOAD_YAX_TOKEN_TIME", System.currentTimeMillis());
        SpUtil.putValue("SAVE_LOAD_YAX_TOKEN_DATA", responseObj.toString());
        //上传日志
        LiveLogger.uploadLogFile(new Gson().fromJson(responseObj.toString(), AwsTokenBean.class), logPath, logType, logId);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
