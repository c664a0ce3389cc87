// Stand-in for the app's backend (no real backend can be reached here): an HTTP server for the one
// request endpoint .../api/v1/a19/interface (and .../init), keyed by the request code inside the
// encrypted frame, the uploads .../upload/v1/a19/*, the uploaded files, and the websocket the IM
// client opens. State lives in Backend (in memory). Start: java backend.BackendServer [port]
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** The key id and key the app uses for the init request (1000) before it has a session key. */
    public static final String FIXED_KEY = "YOUR_FIXED_KEY16";

    public final Backend backend;
    private final HttpServer http;
    private final Socket socket;
    private final File uploadDir;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        socket = new Socket(new InetSocketAddress("127.0.0.1", 0));
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        backend = new Backend(this);
        http.createContext("/api/v1/a19/", this::handleApi);
        http.createContext("/upload/v1/a19/", this::handleUpload);
        http.createContext("/files/", this::handleFile);
        http.setExecutor(executor);
    }

    public void start() throws InterruptedException {
        http.start();
        socket.start();
        synchronized (socket) {
            while (!socket.started) socket.wait(5000);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException ignored) {
        }
    }

    /** scheme://host:port of the HTTP endpoints: the value of the app's address setting. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The websocket base address handed out in the init data (the client appends userId/userSign/retry). */
    public String socketAddress() {
        return "ws://127.0.0.1:" + socket.getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        server.start();
        System.out.println("backend stand-in at " + server.address() + ", websocket " + server.socketAddress());
        System.out.println("point the app at it with -Dbackend.address=" + server.address());
    }

    // ---- the request endpoint ----

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            String keyId = ex.getRequestHeaders().getFirst("Ws-Ki");
            String key = backend.keyFor(keyId);
            byte[] body = readAll(ex.getRequestBody());
            if (key == null) {
                send(ex, 401, new byte[0]);
                return;
            }
            JsonObject answer = answer(body, key, ex.getRequestHeaders().getFirst("Ws-Si"), null);
            send(ex, 200, frame(answer.toString(), key));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0]);
        }
    }

    /** Decodes one frame, checks it and its signature, and answers its request code from the state. */
    private JsonObject answer(byte[] body, String key, String signature, JsonObject upload) {
        String json = unframe(body, key);
        if (json == null) {
            return Backend.error(-1, "bad frame");
        }
        if (signature != null && !signature.equals(md5(json))) {
            return Backend.error(-1, "bad signature");
        }
        JsonObject request = JsonParser.parseString(json).getAsJsonObject();
        if (upload != null) {
            request.getAsJsonObject("data").add("upload", upload);
        }
        return backend.handle(request);
    }

    // ---- uploads: multipart form with "data" (Base64 of an encrypted frame) and "file" ----

    private void handleUpload(HttpExchange ex) throws IOException {
        String kind = ex.getRequestURI().getPath().substring("/upload/v1/a19/".length());
        if (kind.startsWith("s3/")) {
            handleObject(ex, kind.substring(3));
            return;
        }
        String keyId = ex.getRequestHeaders().getFirst("Ws-Ki");
        String key = backend.keyFor(keyId);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        if (type != null && type.contains("boundary=")) {
            multipart(readAll(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), parts, names);
        }
        if (key == null || !parts.containsKey("data")) {
            send(ex, 400, new byte[0]);
            return;
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("kind", kind);
        byte[] file = parts.get("file");
        if (file != null) {
            String name = System.nanoTime() + "_" + new File(names.getOrDefault("file", "file")).getName();
            Files.write(new File(uploadDir, name).toPath(), file);
            upload.addProperty("url", address() + "/files/" + name);
        }
        byte[] body = Base64.getDecoder().decode(new String(parts.get("data"), StandardCharsets.US_ASCII).trim());
        JsonObject answer = answer(body, key, ex.getRequestHeaders().getFirst("Ws-Si"), upload);
        send(ex, 200, frame(answer.toString(), key));
    }

    /** An S3 object the app's AWS stand-in posts: s3/{bucket}/{key}, authorised by the 6078 token; answers its key. */
    private void handleObject(HttpExchange ex, String bucketAndKey) throws IOException {
        String[] auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).split(":", 2);
        byte[] content = readAll(ex.getRequestBody());
        int slash = bucketAndKey.indexOf('/');
        if (auth.length < 2 || slash < 0 || !backend.uploadAllowed(auth[0], auth[1])) {
            send(ex, 403, new byte[0]);
            return;
        }
        File file = object(bucketAndKey.substring(0, slash), bucketAndKey.substring(slash + 1));
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        Files.write(part.toPath(), content);
        Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        ex.getResponseHeaders().add("ETag", md5Hex(content));
        send(ex, 200, bucketAndKey.substring(slash + 1).getBytes(StandardCharsets.UTF_8));
    }

    /** Where an S3 object posted to the backend is stored. */
    public File object(String bucket, String key) {
        return new File(new File(new File(uploadDir, "s3"), bucket), key);
    }

    private void handleFile(HttpExchange ex) throws IOException {
        File file = new File(uploadDir, new File(ex.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            send(ex, 404, new byte[0]);
            return;
        }
        send(ex, 200, Files.readAllBytes(file.toPath()));
    }

    private static void multipart(byte[] body, String boundary, Map<String, byte[]> parts, Map<String, String> names) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = param(headers, "name");
            byte[] value = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            if (name != null) {
                parts.put(name, value);
                String fileName = param(headers, "filename");
                if (fileName != null) names.put(name, fileName);
            }
            pos = next;
        }
    }

    private static String param(String headers, String name) {
        int i = headers.indexOf("; " + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- the frame: [int crc32][int length][utf-8 json][padding to 16 bytes, at least 1], AES/CTR in place ----

    public static byte[] frame(String json, String key) {
        byte[] content = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[(8 + content.length + 1 + 15) / 16 * 16];
        putInt(frame, 0, crc(content, 0, content.length));
        putInt(frame, 4, content.length);
        System.arraycopy(content, 0, frame, 8, content.length);
        return crypt(frame, key);
    }

    /** The JSON inside a frame, or null when it does not decode or its length or checksum is wrong. */
    public static String unframe(byte[] frame, String key) {
        byte[] plain = crypt(frame, key);
        if (plain == null || plain.length < 9) return null;
        int length = getInt(plain, 4);
        if (length < 0 || length >= plain.length - 8 || getInt(plain, 0) != crc(plain, 8, length)) return null;
        return new String(plain, 8, length, StandardCharsets.UTF_8);
    }

    private static byte[] crypt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static int crc(byte[] data, int off, int len) {
        CRC32 crc = new CRC32();
        crc.update(data, off, len);
        return (int) crc.getValue();
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static int getInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    public static String md5(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the websocket: ws://host:port/{userId}/{userSign}/{retry} ----

    /** Sends a text frame to each open connection of the user; false when the user has none. */
    public boolean push(int userId, JsonElement message) {
        boolean sent = false;
        for (WebSocket ws : socket.getConnections()) {
            Integer owner = ws.getAttachment();
            if (owner != null && owner == userId) {
                ws.send(message.toString());
                sent = true;
            }
        }
        return sent;
    }

    /** Whether the user has an open websocket. */
    public boolean online(int userId) {
        for (WebSocket ws : socket.getConnections()) {
            Integer owner = ws.getAttachment();
            if (owner != null && owner == userId) return true;
        }
        return false;
    }

    /** Closes the user's connections with the given close code (3101 = forced offline). */
    public void close(int userId, int code, String reason) {
        for (WebSocket ws : socket.getConnections()) {
            Integer owner = ws.getAttachment();
            if (owner != null && owner == userId) ws.close(code, reason);
        }
    }

    private class Socket extends WebSocketServer {
        boolean started;

        Socket(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String[] path = handshake.getResourceDescriptor().replaceAll("^/+", "").split("/");
            Integer userId = path.length >= 2 ? backend.socketUser(path[0], path[1]) : null;
            if (userId == null) {
                conn.close(path.length >= 2 ? 3002 : 3001, "user verify fail");
                return;
            }
            conn.setAttachment(userId);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            Integer userId = conn.getAttachment();
            if (userId == null) return;
            JsonObject msg;
            try {
                msg = JsonParser.parseString(message).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            for (JsonObject reply : backend.socketMessage(userId, msg)) {
                conn.send(reply.toString());
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            synchronized (this) {
                started = true;
                notifyAll();
            }
        }
    }
}
