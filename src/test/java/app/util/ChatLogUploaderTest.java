package app.util;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.base.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A call's log, when the backend monitors the peer, is uploaded with the token of request 6078 and
 * lands in the backend stand-in's store under the call's key.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLogUploaderTest {
    private BackendServer server;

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


    @Test
    public void aMonitoredCallsLogIsStoredWithTheBackend() throws Exception {
        SignedIn.init();
        MyApplication.instance.initBean.getChatParam().getMonitor().setEnableMonitor(1);
        MyApplication.instance.initBean.getChatParam().getMonitor().setUserId(9);
        SignedIn.signUp(server, "ann@mail.example", 1, 0);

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
