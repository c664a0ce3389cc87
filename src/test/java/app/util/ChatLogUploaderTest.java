package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import backend.BackendServer;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * J21: a call's log, when the backend monitors the peer, is uploaded with the token of request 6078 and
 * lands in the backend stand-in's store under the call's key.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLogUploaderTest {
    private BackendServer server;
    private JSONObject answer;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        ApiHost.address = "";
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private JSONObject request(String url, JSONObject params, int code) throws InterruptedException {
        answer = null;
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                answer = jsonObject;
            }

            @Override
            public void onError(int code, String msg) {
                answer = new JSONObject();
            }
        };
        if (url != null) new ApiClient().sendRequest(url, params, code, callback);
        else new ApiClient().requestInterface(params, code, callback);
        await(() -> answer != null);
        return answer;
    }

    @Test
    public void aMonitoredCallsLogIsStoredWithTheBackend() throws Exception {
        InitBean init = new Gson().fromJson(request(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000).toString(), InitBean.class);
        MyApplication.keyId = init.getKey().getId();
        MyApplication.keySecret = init.getKey().getValue();
        init.getChatParam().getMonitor().setEnableMonitor(1);
        init.getChatParam().getMonitor().setUserId(9);
        MyApplication.instance.initBean = init;
        request(null, new JSONObject().put("mail", "ann@mail.example"), 1020);
        JSONObject registered = request(null, new JSONObject().put("mail", "ann@mail.example")
                .put("password", CryptoUtils.encrypt("pw")).put("verifyCode", server.backend.codes.get("ann@mail.example")), 1018);
        MyApplication.instance.userData = new Gson().fromJson(registered.toString(), UserData.class);

        CallLogUtil.submitCallLog(4711, "call answered");
        await(() -> CallLogUtil.findLogFile("4711") != null && new File(CallLogUtil.findLogFile("4711")).length() > 0);
        ChatLogUploader.getInstance().fetchTokenAndUpload("4711", 9);

        File stored = server.object("logs", "chatLog/4711_9_log.txt");
        await(stored::isFile);
        assertTrue("the log did not reach the backend", stored.isFile());
        assertEquals(new String(Files.readAllBytes(new File(CallLogUtil.findLogFile("4711")).toPath()), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        assertTrue(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8).contains("call answered"));
    }
}
