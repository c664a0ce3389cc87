package app.util;

import com.google.gson.Gson;
import com.gartevia.show.bean.AwsTokenBean;

import org.json.JSONObject;

import app.net.ApiCallback;

public class TokenCallback implements ApiCallback {
    public final ChatLogUploader uploader;
    public final String filePath;
    public final String logTag;
    public final String logIndex;

    public TokenCallback(ChatLogUploader uploader, String filePath, String logTag, String logIndex) {
        this.uploader = uploader;
        this.filePath = filePath;
        this.logTag = logTag;
        this.logIndex = logIndex;
    }

    @Override
    public void onSuccess(JSONObject data) {
        SpUtil.put("SAVE_LOAD_YAX_TOKEN_TIME", System.currentTimeMillis());
        SpUtil.put("SAVE_LOAD_YAX_TOKEN_DATA", data.toString());
        AwsTokenBean awsParam = new Gson().fromJson(data.toString(), AwsTokenBean.class);
        uploader.uploadLog(awsParam, filePath, logTag, Integer.parseInt(logIndex));
    }

    @Override
    public void onError(int code, String msg) {

    }
}
