/*
 * Background job that uploads one live-room log file to Amazon S3 with temporary credentials from
 * Amazon Cognito. run builds a developer-authenticated identity provider from the token's fields
 * and clears cached credentials. It registers the current user id as the login for that provider,
 * refreshes, and then puts the file under chatLog/lvb_<roomId>_<segment>.txt in the token's
 * bucket. Any failure, including an unknown region name, is caught and logged with the file name.
 */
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

public final class LogUploadTask implements Runnable {

    public final AwsTokenBean token;
    public final int roomId;
    public final int segment;
    public final File logFile;

    public LogUploadTask(AwsTokenBean token, int roomId, int segment, File logFile) {

        this.token = token;
        this.roomId = roomId;
        this.segment = segment;
        this.logFile = logFile;
    }

    @Override
    public final void run() {

        AwsTokenBean token2 = token;
        int callId = roomId;
        int segment2 = segment;
        File file = logFile;
        try {
            Regions regions = Regions.fromName(token2.getRegionsApSoutheast());
            DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(token2.getDeveloperProvider(), token2.getIdentityId(), token2.getToken(), token2.getIdentityPoolId(), regions);
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(MyApplication.instance, developerProvider, regions);
            // Clearing first drops cached credentials, so refresh fetches new ones using the
            // logins set just below.
            credentialsProvider.clear();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(developerProvider.getProviderName(), "" + MyApplication.instance.getUserDataBean().getUserId());
            credentialsProvider.setLogins(hashMap);
            // refresh and putObject are blocking network calls, so this must run off the main
            // thread.
            credentialsProvider.refresh();
            AmazonS3Client s3 = new AmazonS3Client(credentialsProvider, Region.getRegion(regions));
            // The key is stored on the shared token object before the request reads it back; room
            // 7, segment 2 gives chatLog/lvb_7_2.txt.
            token2.setObjectKey("chatLog/lvb_" + callId + "_" + segment2 + ".txt");
            PutObjectResult putObjectResult = s3.putObject(new PutObjectRequest(token2.getBucketName(), token2.getObjectKey(), file));
            // The success line carries the content MD5 and ETag returned by S3 for the upload.
            LogUtil.log("CallLiveLogUtil", "成功====md5:" + putObjectResult.getContentMd5() + "====tag:" + putObjectResult.getETag() + "====文件名字:" + file.getName());
        } catch (Exception e) {
            LogUtil.log("CallLiveLogUtil", "失败====文件名字:" + file.getName());
            e.printStackTrace();
        }
    }
}
