package app.util;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AwsTokenBean;
import com.gartevia.show.bean.DeveloperAuthenticationProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class AwsUploadTask implements Runnable {

    public final AwsTokenBean tokenBean;
    public final String logTag;
    public final int logIndex;
    public final File logFile;

    @Override
    public final void run() {
        int logIndex = this.logIndex;

        try {
            Regions regions = Regions.fromName(tokenBean.getRegionsApSoutheast());
            DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(tokenBean.getDeveloperProvider(),
                    tokenBean.getIdentityId(),
                    tokenBean.getToken(),
                    tokenBean.getIdentityPoolId(),
                    regions);
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    MyApplication.instance,
                    developerProvider,
                    regions);

            credentialsProvider.clear();
            Map<String, String> logins = new HashMap<>();
            logins.put(developerProvider.getProviderName(), MyApplication.instance.getUserDataBean().getUserId() + "");
            credentialsProvider.setLogins(logins);
            credentialsProvider.refresh();

            AmazonS3Client amazonS3 = new AmazonS3Client(credentialsProvider, Region.getRegion(regions));

            tokenBean.setObjectKey("chatLog/" + logTag + "_" + logIndex + "_" + "log.txt");
            PutObjectResult result = amazonS3.putObject(new PutObjectRequest(
                    tokenBean.getBucketName(), tokenBean.getObjectKey(), logFile));
            String tag = result.getETag();
            String md5 = result.getContentMd5();

            SpUtil.remove(logFile.getName());
            SpUtil.addUploadLog(logFile.getName());
            LogUtil.log(ChatLogUploader.TAG, "成功====md5:" + md5 + "====tag:" + tag + "====文件名字:" + logFile.getName());
        } catch (Exception e) {
            LogUtil.log(ChatLogUploader.TAG, "失败====文件名字:" + logFile.getName());
            e.printStackTrace();
        }
    }

    public AwsUploadTask(AwsTokenBean tokenBean, String logTag, int logIndex, File logFile) {
        this.tokenBean = tokenBean;
        this.logTag = logTag;
        this.logIndex = logIndex;
        this.logFile = logFile;
    }
}
