/*
 * Wraps one OkHttpClient and the current WebSocket for ImClient. The constructor copies a
 * ClientConfig, builds the OkHttp client once with its timeouts, ping interval and optional TLS
 * settings, and prepares the first Request. buildRequest can later replace that request for a new
 * address. ImClient opens sockets itself from okHttpClient and request, while SocketListener and
 * disconnect keep the connected flag in step with the socket.
 */
package app.im.socket;

import android.annotation.SuppressLint;
import android.util.Log;

import app.im.socket.log.LogConfig;
import app.im.socket.log.LogConfigBuilder;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class WebSocketClient {
    /**
     * Static, so every construction replaces the logger that all instances, ImClient and
     * SocketListener log through.
     */
    public static LogConfig logger;
    public final HashMap headers;
    public final long pingInterval;
    public final long connectTimeout;
    public final long writeTimeout;
    public final long readTimeout;
    /**
     * The address given at construction; buildRequest changes only request, so this can differ
     * from the address in use.
     */
    public final String url;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public OkHttpClient okHttpClient;
    public Request request;
    public boolean connected = false;
    public WebSocket webSocket;

    public ImClient imClient;

    public WebSocketClient(ClientConfig clientConfig, SocketListener socketListener) {
        this.url = clientConfig.url;
        this.headers = clientConfig.headers;
        this.pingInterval = clientConfig.pingInterval;
        this.connectTimeout = clientConfig.connectTimeout;
        this.writeTimeout = clientConfig.writeTimeout;
        this.readTimeout = clientConfig.readTimeout;
        this.sslSocketFactory = clientConfig.sslSocketFactory;
        this.trustManager = clientConfig.trustManager;

        LogConfigBuilder logConfigBuilder = new LogConfigBuilder("WSClient");
        logConfigBuilder.debug = clientConfig.debug;
        logConfigBuilder.logFileDirectory = null;
        logger = new LogConfig(logConfigBuilder, null);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All four values are seconds, and a ping interval of 0 disables OkHttp's pings.
        builder.connectTimeout(this.connectTimeout, TimeUnit.SECONDS).readTimeout(this.readTimeout, TimeUnit.SECONDS).writeTimeout(this.writeTimeout, TimeUnit.SECONDS).pingInterval(this.pingInterval, TimeUnit.SECONDS);


        // The TLS overrides apply only when both the factory and the trust manager are present;
        // otherwise OkHttp's default TLS setup is used.
        if (this.sslSocketFactory != null && this.trustManager != null) {
            builder.sslSocketFactory(this.sslSocketFactory, this.trustManager);
        }

        this.okHttpClient = builder.build();
        buildRequest(this.url);
    }

    /**
     * Replaces request with one for the given address plus every header whose value is non-null; a
     * non-String value makes the cast throw. OkHttp's Request.Builder.url throws for an address it
     * cannot parse.
     */
    public final void buildRequest(String address) {
        StringBuilder sb = new StringBuilder();
        sb.append("buildRequest url -> ");
        sb.append(address);
        Log.d(logger.tag, sb.toString());
        Request.Builder url = new Request.Builder().url(address);
        if (!(headers == null || headers.keySet() == null || this.headers.keySet().size() <= 0)) {
            for (String name : (Set<String>) this.headers.keySet()) {
                if (this.headers.get(name) != null) {
                    url.addHeader(name, (String) this.headers.get(name));
                }
            }
        }
        this.request = url.build();
    }

    /**
     * cancel drops the connection at once and discards queued outgoing messages, and the log
     * reports how many were still queued. Exceptions are caught, so callers can invoke this
     * unconditionally.
     */
    public final void cancelSocket() {
        try {
            if (this.webSocket != null) {
                this.webSocket.cancel();
                if (this.webSocket.queueSize() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.webSocket.toString());
                    sb.append(" canceled, but its messageQueue size is non-zero ");
                    sb.append(this.webSocket.queueSize());
                    Log.d(logger.tag, sb.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"DefaultLocale"})
    public boolean disconnect(int code, String reason) {
        Log.e(logger.tag, String.format("disconnect -> code = %d reason = %s", new Object[]{Integer.valueOf(code), reason}));
        // With no open connection there is nothing to close gracefully, so it only cancels and
        // returns false.
        if (!this.connected) {
            Log.e(logger.tag, "disconnect -> No websocket opened!");
            cancelSocket();
            return false;
        }
        try {
            // OkHttp returns false when a close is already under way or the socket is closed;
            // connected is cleared only on true. An invalid code or over-long reason makes close
            // throw, which lands in the catch and returns false with connected unchanged.
            boolean close = this.webSocket.close(code, reason);
            StringBuilder sb = new StringBuilder();
            sb.append("disconnect -> result = ");
            sb.append(close);
            Log.e(logger.tag, sb.toString());
            if (close) {
                this.connected = false;
            }
            return close;
        } catch (Exception e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("disconnect -> Exception:");
            sb2.append(e);
            Log.e(logger.tag, sb2.toString());
            return false;
        }
    }

    /**
     * Returns false when no socket exists or OkHttp refuses the text; the full text is logged on
     * every attempt.
     */
    public boolean send(String text) {
        WebSocket socket = this.webSocket;
        if (socket == null) {
            Log.e(logger.tag, "send -> No websocket opened!");
            return false;
        }
        boolean send = socket.send(text);

        StringBuilder sb = new StringBuilder();
        sb.append("send -> text = ");
        sb.append(text);
        Log.i(logger.tag, sb.toString());
        if (!send) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("send -> result = ");
            sb2.append(send);
            Log.d(logger.tag, sb2.toString());
        }
        return send;
    }
}
