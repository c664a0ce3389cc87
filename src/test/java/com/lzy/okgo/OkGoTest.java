package com.lzy.okgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The requests the app sends through OkGo (ApiClient's frames and uploads, gift file downloads). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkGoTest {
    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("callback not called in time", done.getAsBoolean());
    }

    /** Records what reaches the callback, converting the body to bytes the way ApiClient does. */
    static class Recorder extends AbsCallback<byte[]> {
        final List<String> steps = new ArrayList<>();
        byte[] body;

        @Override
        public byte[] convertResponse(okhttp3.Response response) throws Throwable {
            byte[] bytes = response.body().bytes();
            response.close();
            return bytes;
        }

        @Override
        public void onSuccess(Response<byte[]> response) {
            steps.add("success");
            body = response.body();
        }

        @Override
        public void onError(Response<byte[]> response) {
            steps.add("error");
        }

        @Override
        public void onFinish() {
            steps.add("finish");
        }
    }

    @Test
    public void framePostReachesServerAndCallbackGetsTheBody() throws Exception {
        byte[] answer = {9, 8, 7, 0, 1};
        server.enqueue(new MockResponse().setBody(new Buffer().write(answer)));
        Recorder recorder = new Recorder();
        byte[] frame = {1, 2, 3, 4, (byte) 0xff};

        OkGo.<byte[]>post(server.url("/api/v1/a19/interface").toString()).tag(1000)
                .headers("Content-Type", "text/plain").headers("Ws-Si", "sig").headers("Ws-Ki", "key")
                .upBytes(frame).execute(recorder);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("sig", request.getHeader("Ws-Si"));
        assertEquals("key", request.getHeader("Ws-Ki"));
        assertTrue(request.getHeader("Content-Type").startsWith("text/plain"));
        assertArrayEquals(frame, request.getBody().readByteArray());
        await(() -> recorder.steps.contains("finish"));
        assertEquals(List.of("success", "finish"), recorder.steps);
        assertArrayEquals(answer, recorder.body);
    }

    @Test
    public void serverErrorGoesToOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Recorder recorder = new Recorder();
        OkGo.<byte[]>post(server.url("/x").toString()).upBytes(new byte[]{1}).execute(recorder);
        await(() -> recorder.steps.contains("finish"));
        assertEquals(List.of("error", "finish"), recorder.steps);
        assertNull(recorder.body);
    }

    @Test
    public void formAndFileUploadAsMultipart() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file-content".getBytes(StandardCharsets.UTF_8));
        String[] got = new String[1];

        OkGo.<String>post(server.url("/upload/v1/a19/userHeadImg").toString())
                .params("data", "encoded").params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        got[0] = response.body();
                    }
                });

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        String body = request.getBody().readUtf8();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(body.contains("name=\"data\"") && body.contains("encoded"));
        assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\"") && body.contains("file-content"));
        await(() -> got[0] != null);
        assertEquals("ok", got[0]);
    }

    @Test
    public void fileCallbackSavesTheDownload() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"v\":\"lottie\"}"));
        File dir = Files.createTempDirectory("gifts").toFile();
        File[] saved = new File[1];

        OkGo.<File>get(server.url("/effect.json").toString()).tag(7)
                .execute(new FileCallback(dir.getPath(), "SAVE_GIFT_EFFECT_ID_7.json") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        saved[0] = response.body();
                    }
                });

        await(() -> saved[0] != null);
        assertEquals(new File(dir, "SAVE_GIFT_EFFECT_ID_7.json"), saved[0]);
        assertEquals("{\"v\":\"lottie\"}", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
    }
}
