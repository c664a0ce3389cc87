package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * The request frame as the app encrypts it and the answer as ApiClient decodes it (CryptoUtils:
 * in-place AES, the length and checksum header), against the backend stand-in on 127.0.0.1.
 */
public class BackendProtocolTest {
    private static final String FIXED_KEY = "YOUR_FIXED_KEY16";
    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Posts one request the way ApiClient does and decodes the answer the way ApiClient does. */
    private JsonObject call(String keyId, String key, int cmd, String token, String data) throws Exception {
        String json = "{\"cmd\":" + cmd + ",\"token\":\"" + token + "\",\"data\":" + data + "}";
        byte[] content = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[(8 + content.length + 1 + 15) / 16 * 16];
        int crc = CryptoUtils.checksum(content, 0, content.length);
        for (int i = 0; i < 4; i++) {
            frame[i] = (byte) (crc >>> (24 - 8 * i));
            frame[4 + i] = (byte) (content.length >>> (24 - 8 * i));
        }
        System.arraycopy(content, 0, frame, 8, content.length);
        assertTrue(CryptoUtils.encrypt(frame, 0, frame.length, key.getBytes()));
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.address() + "/api/v1/a19/interface"))
                .header("Ws-Ki", keyId).header("Ws-Si", CryptoUtils.md5(json))
                .POST(HttpRequest.BodyPublishers.ofByteArray(frame)).build();
        byte[] bytes = http.send(request, HttpResponse.BodyHandlers.ofByteArray()).body();

        assertTrue(CryptoUtils.decrypt(bytes, 0, bytes.length, key.getBytes()));
        int length = CryptoUtils.readInt(bytes, 4);
        assertTrue(length < bytes.length - 8);
        assertEquals(CryptoUtils.readInt(bytes, 0), CryptoUtils.checksum(bytes, 8, length));
        return JsonParser.parseString(new String(bytes, 8, length, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void initGivesTheSessionKeyAndMailLoginIsCheckedAgainstTheRegisteredPassword() throws Exception {
        JsonObject init = call(FIXED_KEY, FIXED_KEY, 1000, "", "{}");
        assertEquals(100, init.get("code").getAsInt());
        JsonObject key = init.getAsJsonObject("data").getAsJsonObject("key");
        String keyId = key.get("id").getAsString();
        String secret = key.get("value").getAsString();
        assertEquals(16, secret.length());
        assertTrue(init.getAsJsonObject("data").getAsJsonObject("SocketParam").get("server_addrs").toString().contains("ws://127.0.0.1:"));

        String mail = "{\"mail\":\"ann@mail.example\"";
        assertEquals(100, call(keyId, secret, 1020, "", mail + "}").get("code").getAsInt());
        String code = server.backend.codes.get("ann@mail.example");
        assertNotNull(code);
        String password = CryptoUtils.encrypt("secret1");
        assertEquals(-1001, call(keyId, secret, 1018, "", mail + ",\"password\":\"" + password + "\",\"verifyCode\":\"000000x\"}").get("code").getAsInt());
        JsonObject registered = call(keyId, secret, 1018, "", mail + ",\"password\":\"" + password + "\",\"verifyCode\":\"" + code + "\"}");
        assertEquals(100, registered.get("code").getAsInt());
        int userId = registered.getAsJsonObject("data").getAsJsonObject("userData").get("userId").getAsInt();

        JsonObject refused = call(keyId, secret, 1019, "", mail + ",\"password\":\"" + CryptoUtils.encrypt("secret2") + "\"}");
        assertEquals(-1019, refused.get("code").getAsInt());
        assertFalse(refused.has("data"));
        JsonObject login = call(keyId, secret, 1019, "", mail + ",\"password\":\"" + password + "\"}");
        assertEquals(userId, login.getAsJsonObject("data").getAsJsonObject("userData").get("userId").getAsInt());

        String token = login.getAsJsonObject("data").get("token").getAsString();
        assertEquals(-100, call(keyId, secret, 2012, registered.getAsJsonObject("data").get("token").getAsString(), "{}").get("code").getAsInt());
        assertEquals(100, call(keyId, secret, 2012, token, "{}").get("code").getAsInt());
    }

    @Test
    public void aFrameUnderAnotherKeyIsNotDecoded() throws Exception {
        JsonObject init = call(FIXED_KEY, FIXED_KEY, 1000, "", "{}");
        String keyId = init.getAsJsonObject("data").getAsJsonObject("key").get("id").getAsString();
        byte[] frame = new byte[32];
        assertTrue(CryptoUtils.encrypt(frame, 0, frame.length, "0123456789abcdef".getBytes()));
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.address() + "/api/v1/a19/interface"))
                .header("Ws-Ki", keyId).POST(HttpRequest.BodyPublishers.ofByteArray(frame)).build();
        byte[] bytes = http.send(request, HttpResponse.BodyHandlers.ofByteArray()).body();
        String secret = init.getAsJsonObject("data").getAsJsonObject("key").get("value").getAsString();
        assertTrue(CryptoUtils.decrypt(bytes, 0, bytes.length, secret.getBytes()));
        String json = new String(bytes, 8, CryptoUtils.readInt(bytes, 4), StandardCharsets.UTF_8);
        assertEquals(-1, JsonParser.parseString(json).getAsJsonObject().get("code").getAsInt());
        assertFalse(CryptoUtils.encrypt(frame, 0, frame.length, "short".getBytes()));
    }
}
