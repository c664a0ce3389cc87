/*
 * Finds log files in CallLogUtil.logDir whose names are not in the per-user list of uploaded names
 * and uploads each one through ChatLogUploader. A stored flag can instead make a run wipe the
 * directory and stop. For each pending file it checks the monitor settings in the app config and
 * parses the file name. It then either uploads with an AWS token cached in SpUtil or requests a
 * new token and lets TokenCallback do the upload. The task holds no state and is shared through
 * INSTANCE.
 */
package app.im2;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AwsTokenBean;
import com.gartevia.show.presenter.MainPresenter;

import app.net.ApiClient;
import app.util.CallLogUtil;
import app.util.ChatLogUploader;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.TokenCallback;

import app.util.AppUtils;
import app.common.helper.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class UploadLogTask implements Runnable {
    public static final UploadLogTask INSTANCE = new UploadLogTask();

    @Override
    public final void run() {
        // 标记为需要删除时，清空本地日志目录
        if ((Boolean) SpUtil.get("SAVE_IS_DELETE_LOG", true)) {
            SpUtil.put("SAVE_IS_DELETE_LOG", false);
            File directory = CallLogUtil.logDir;
            if (directory.exists()) {
                for (File file : directory.listFiles()) {
                    file.delete();
                }
            }
            return;
        }

        int userId = MyApplication.INSTANCE.getUserDataBean().getUserId();
        List<String> mList = new ArrayList();
        // 获取已经上传过的日志文件名
        String[] arr = ((String) SpUtil.getStringForUser(String.valueOf(userId), "SAVE_IS_UPLOAD_LOG", "")).split("#");
        if (arr != null && arr.length != 0) {
            mList = Arrays.asList(arr);
        }

        // 获取本地所有日志文件
        Map<String, File> allDatas = new HashMap<>();
        File logDir = CallLogUtil.logDir;
        if (logDir != null && logDir.exists()) {
            File[] files = logDir.listFiles();
            if (files != null && files.length != 0) {
                for (File file : files) {
                    allDatas.put(file.getName(), file);
                }
            }
        }
        if (mList == null || mList.isEmpty() || allDatas.isEmpty()) {
            return;
        }

        // for循环，取出allDatas和mList里面不同的文件名称，其实就是未上传的数据
        for (String tmp : mList) {
            allDatas.remove(tmp);
        }

        if (allDatas.isEmpty()) {
            return;
        }

        Iterator<String> keys = allDatas.keySet().iterator();
        while (keys.hasNext()) {
            String logName = keys.next();
            File logFile = allDatas.get(logName);
            LogUtil.log(MainPresenter.TAG,"有日志未上传:" + logName);
            ChatLogUploader uploader = ChatLogUploader.getInstance();
            // A missing monitor or an enableMonitor value other than 1 skips only this file; the
            // loop goes on and logs the failure once per file.
            if (MyApplication.INSTANCE.getAppConfig().getChatParam().getMonitor() == null) {
                LogUtil.log(ChatLogUploader.TAG, "上传日志失败1");
                continue;
            }
            if (MyApplication.INSTANCE.getAppConfig().getChatParam().getMonitor().getEnableMonitor() != 1) {
                LogUtil.log(ChatLogUploader.TAG, "上传日志失败2");
                continue;
            }
            String path = logFile.getPath();
            if (path == null || path.isEmpty()) {
                LogUtil.log(ChatLogUploader.TAG, "上传日志失败3");
                continue;
            }
            // 文件名去掉后缀后按"-"拆分，需正好三段
            String[] nameParts = logFile.getName().substring(0, logFile.getName().length() - 4).split("-");
            if (nameParts == null || nameParts.length != 3) {
                LogUtil.log(ChatLogUploader.TAG, "上传日志失败7");
                continue;
            }
            String middlePart = nameParts[1];
            String lastPart = nameParts[2];
            // 缓存的AWS token有效时直接上传，否则调用接口拿到AWS的key再上传
            long tokenTime = (Long) SpUtil.get("SAVE_LOAD_YAX_TOKEN_TIME", 0L);
            // A stored time of 0 means no token is cached. Otherwise AppUtils.isNotExpired decides
            // whether the cached AwsTokenBean JSON can be reused for this file.
            if (tokenTime != 0L && AppUtils.isNotExpired(tokenTime)) {
                uploader.uploadLog((AwsTokenBean) StringUtils.fromJson((String) SpUtil.get("SAVE_LOAD_YAX_TOKEN_DATA", ""),
                        AwsTokenBean.class), path, middlePart, Integer.parseInt(lastPart));
                continue;
            }
            new ApiClient().request(new JSONObject(), 6078, new TokenCallback(uploader, path, middlePart, lastPart));
        }
    }
}
