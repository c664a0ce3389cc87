/*
 * Keeps one process-wide IM WebSocket connection alive. connect picks a server address, builds or
 * reuses a WebSocketClient and opens a socket whose SocketListener writes results back into this
 * object's public fields. Failures feed scheduleReconnect, which posts ReconnectTask with a
 * growing delay, and the activity lifecycle callbacks hold that reconnect back while no activity
 * is started. Incoming text goes through dispatchRawMessage to the main thread for the registered
 * MessageListeners, and quit stops the whole cycle.
 */
package app.im.socket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ml.imsdk.message.MLIMMessage;

import app.im.socket.code.CloseCode;
import app.im.socket.listener.ConnectionListener;
import app.im.socket.listener.MessageListener;
import app.im.socket.ssl.CertificateTrustManager;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ImClient implements Application.ActivityLifecycleCallbacks {
    /**
     * Address that last opened, filled in by SocketListener.onOpen; while it is set, connect uses
     * it instead of walking urls.
     */
    public String currentUrl;
    /**
     * Candidate server addresses; when null, connect returns without opening anything.
     */
    public String[] urls;
    public static volatile ImClient instance;
    /**
     * Listener and UI work is posted here so it runs on the main thread instead of the socket
     * callback thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public int activityCount = 0;
    public boolean inForeground = false;
    public WebSocketClient webSocketClient;
    public CertificateTrustManager trustManager;
    public SSLSocketFactory sslSocketFactory;
    public long pingInterval = 0;
    public long timeoutSeconds = 0;
    /**
     * Set when a failure happens in the background; the next onActivityStarted that moves the
     * count from 0 to 1 schedules the reconnect.
     */
    public boolean reconnectPending = false;
    public ConnectionListener listener;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by SocketListener for force-offline and login-refusal close codes; while it is true,
     * scheduleReconnect does nothing.
     */
    public boolean forceOffline = false;


    public boolean closedByUser = false;
    /**
     * Index of the next entry of urls to try; onOpen steps it back by one so it points at the
     * address that worked.
     */
    public int urlIndex = 0;
    /**
     * Appended to the address path by connect and raised once per scheduled reconnect; reset to 0
     * on open and on quit.
     */
    public int retryCount = 0;
    public int retryDelay = 1000;


    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first calls
     * getInstance; that thread must have a Looper or construction throws.
     */
    public final Handler backgroundHandler = new Handler();


    /**
     * Posts one ReconnectTask after retryDelay, then doubles the delay. From a fresh state,
     * successive calls wait 1000, 2000, 4000 and 8000 ms. The 8000 call leaves 16000, which the
     * next call clamps to 10000, and every later call waits 10000. Clearing the handler first
     * keeps at most one reconnect pending.
     */
    public final void scheduleReconnect() {

        if (forceOffline) {
            return;
        }


        backgroundHandler.removeCallbacksAndMessages(null);


        if (retryDelay > 10000) {
            retryDelay = 10000;
        }


        backgroundHandler.postDelayed(new ReconnectTask(this, retryDelay), retryDelay);


        if (retryDelay < 10000) {
            retryDelay += retryDelay;
        }
        retryCount++;
    }

    /**
     * Runs on the socket callback thread. It parses the JSON into an MLIMMessage and posts it to
     * the main thread. Empty text, a parse error or a null parse result (the exception is caught)
     * dispatch nothing.
     */
    public void dispatchRawMessage(String rawJson) {
        MLIMMessage mLIMMessage = null;
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                MLIMMessage parse = JSON.parseObject(rawJson, MLIMMessage.class);
                int type = parse.getType();
                // 102 类型的消息不分发；202 类型只在内容非空时分发
                if (type != 102) {
                    if (type != 202) {
                        // Types other than 102 and 202 keep the raw JSON as custom data; type 202
                        // is dispatched without it.
                        parse.setCustomData(rawJson);
                        mLIMMessage = parse;
                    } else if (parse.getContent() != null && !parse.getContent().isEmpty()) {
                        mLIMMessage = parse;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLIMMessage != null) {
            DispatchMessageTask dispatchMessageTask = new DispatchMessageTask(this, mLIMMessage);
            mainHandler.post(dispatchMessageTask);
        }
    }

    /**
     * Builds the address as base + "/" + retryCount, so base B with retryCount 2 gives B/2.
     * Without currentUrl it takes urls[urlIndex] and then advances the index, wrapping an
     * out-of-range index to 0. For example, with two urls and urlIndex 2 it uses urls[0] and
     * leaves urlIndex at 1. An empty non-null urls array makes urls[0] throw.
     */
    public final void connect() {
        String url = null;
        if (this.urls != null) {
            if (!TextUtils.isEmpty(this.currentUrl)) {
                url = String.format("%s/%d", new Object[]{this.currentUrl, Integer.valueOf(this.retryCount)});
            } else {
                if (this.urlIndex > this.urls.length - 1 || this.urlIndex < 0) {
                    this.urlIndex = 0;
                }
                url = String.format("%s/%d", new Object[]{this.urls[this.urlIndex], Integer.valueOf(this.retryCount)});
                this.urlIndex++;
            }
        }
        if (url == null) {
            return;
        }
        WebSocketClient currentClient = this.webSocketClient;
        // Only the first call creates the client. Its timeouts, ping interval and TLS settings
        // stay fixed, and later calls only swap the request address.
        if (currentClient == null) {
            ClientConfig clientConfig = new ClientConfig();
            X509TrustManager platformTrustManager = platformTrustManager();
            // The TLS socket factory is built once and cached; if that fails it stays null and
            // WebSocketClient uses OkHttp's default TLS setup.
            if (this.sslSocketFactory == null && platformTrustManager != null) {
                SSLSocketFactory socketFactory;
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{platformTrustManager}, new SecureRandom());
                    socketFactory = sslContext.getSocketFactory();
                } catch (Exception unused) {
                    socketFactory = null;
                }
                this.sslSocketFactory = socketFactory;
            }
            clientConfig.sslSocketFactory = this.sslSocketFactory;
            clientConfig.trustManager = platformTrustManager;
            clientConfig.url = url;
            clientConfig.debug = false;
            clientConfig.pingInterval = this.pingInterval;
            // Timeouts override ClientConfig's 30-second defaults only when above 0, but
            // pingInterval is always copied, and 0 turns OkHttp pings off.
            if (this.timeoutSeconds > 0) {
                clientConfig.writeTimeout = this.timeoutSeconds;
                clientConfig.readTimeout = this.timeoutSeconds;
                clientConfig.connectTimeout = this.timeoutSeconds;
            }
            this.webSocketClient = new WebSocketClient(clientConfig, null);
            this.webSocketClient.imClient = this;
        } else {
            Log.d(WebSocketClient.logger.tag, "reset url -> " + url);
            currentClient.buildRequest(url);
        }
        WebSocketClient socketClient = this.webSocketClient;
        if (socketClient.connected) {
            Log.d(WebSocketClient.logger.tag, "already connected, close and try again!");
        } else {
            Log.d(WebSocketClient.logger.tag, "startConnect!");

            // Cancels any earlier socket before opening a new one, each with its own
            // SocketListener bound to the same WebSocketClient.
            socketClient.cancelSocket();
            socketClient.webSocket = socketClient.okHttpClient.newWebSocket(socketClient.request, new SocketListener(socketClient));
        }
    }

    /**
     * Returns the first X509TrustManager of the platform's default trust store (a null KeyStore
     * selects it), or null when none is found or the lookup throws.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the singleton lazily with double-checked locking; volatile on instance makes the
     * fully built object visible to other threads.
     */
    public static ImClient getInstance() {
        if (instance == null) {
            synchronized (ImClient.class) {
                if (instance == null) {
                    instance = new ImClient();
                }
            }
        }
        return instance;
    }

    public void addMessageListener(MessageListener messageListener) {
        StringBuilder sb = new StringBuilder();
        sb.append("addMessageListener:");
        sb.append(messageListener);
        String sb2 = sb.toString();
        if (!this.listeners.contains(messageListener)) {
            this.listeners.add(messageListener);
        }
    }

    public void removeMessageListener(MessageListener messageListener) {
        StringBuilder sb = new StringBuilder();
        sb.append("removeMessageListener:");
        sb.append(messageListener);
        String sb2 = sb.toString();
        this.listeners.remove(messageListener);
    }

    public boolean isConnected() {
        return this.webSocketClient != null && this.webSocketClient.connected;
    }

    /**
     * Wraps the text in a type 201 message stamped with the current millisecond time and sends its
     * toString form. Returns false when there is no client or the send is refused.
     */
    public boolean sendMessage(String content) {
        boolean sent = false;
        if (this.webSocketClient != null) {
            MLIMMessage mLIMMessage = new MLIMMessage();
            mLIMMessage.setTime(System.currentTimeMillis());
            mLIMMessage.setType(201);
            mLIMMessage.setContent(content);
            sent = this.webSocketClient.send(mLIMMessage.toString());
        }
        return sent;
    }


    /**
     * Clearing urls and currentUrl makes later connect calls return early, and closedByUser stops
     * onFailure from rescheduling. Pending reconnects are dropped and backoff restarts at 1000 ms.
     */
    public void quit() {
        this.urls = null;
        this.currentUrl = null;
        this.closedByUser = true;


        if (this.webSocketClient != null) {
            this.webSocketClient.disconnect(CloseCode.CLIENT_QUIT.getCode(), "quit");
        }
        backgroundHandler.removeCallbacksAndMessages(null);

        this.retryCount = 0;
        this.retryDelay = 1000;
    }


    @Override
    public void onActivityStarted(Activity activity) {

        // Only the 0-to-1 transition counts as entering the foreground; a reconnect deferred while
        // in the background starts here.
        if (this.activityCount == 0) {
            this.inForeground = true;
            if (this.reconnectPending) {
                scheduleReconnect();
            }
        }
        this.activityCount++;
    }


    @Override
    public void onActivityStopped(Activity activity) {
        this.activityCount--;
        if (this.activityCount == 0) {
            this.inForeground = false;
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
