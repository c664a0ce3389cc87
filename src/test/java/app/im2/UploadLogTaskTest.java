package app.im2;

import static backend.SignedIn.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ApiHost;
import app.util.CallLogUtil;
import app.util.ChatLogUploader;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.base.MyApplication;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call's log uploaded when the call ends is recorded, so the background upload sends only the logs not yet uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UploadLogTaskTest {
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
    public void anUploadedLogIsNotUploadedAgain() throws Exception {
        SignedIn.init();
        MyApplication.instance.initBean.getChatParam().getMonitor().setEnableMonitor(1);
        MyApplication.instance.initBean.getChatParam().getMonitor().setUserId(9);
        SignedIn.signUp(server, "una@mail.example", 1, 0);
        UploadLogTask.INSTANCE.run(); // the first run clears old logs

        CallLogUtil.submitCallLogDetail(5811, "9", "call answered");
        await(() -> CallLogUtil.findLogFile("call-5811-9") != null && new File(CallLogUtil.findLogFile("call-5811-9")).length() > 0);
        ChatLogUploader.getInstance().fetchTokenAndUpload("5811", 9);
        File first = server.object("logs", "chatLog/5811_9_log.txt");
        await(first::isFile);
        SignedIn.idle(500);
        assertTrue(first.delete());

        CallLogUtil.submitCallLogDetail(5812, "9", "call ended");
        await(() -> CallLogUtil.findLogFile("call-5812-9") != null && new File(CallLogUtil.findLogFile("call-5812-9")).length() > 0);
        UploadLogTask.INSTANCE.run();
        File second = server.object("logs", "chatLog/5812_9_log.txt");
        await(second::isFile);
        SignedIn.idle(500);
        assertTrue("the log not yet uploaded was not sent", second.isFile());
        assertFalse("the uploaded log was sent again", server.object("logs", "chatLog/5811_9_log.txt").isFile());
    }
}
