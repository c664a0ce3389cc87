/*
 * Receives OkHttp WebSocket events for one WebSocketClient and turns them into state on that
 * client and its ImClient. It keeps the connected flag current, resets retry state on open, and
 * routes text and binary frames into dispatchRawMessage. It also decides per close code whether
 * reconnecting is blocked, and on failure it either schedules a reconnect or defers it until the
 * app is in the foreground. Callbacks arrive on OkHttp threads, so listener-facing work is posted
 * to the main handler.
 */
package app.im.socket;

import android.text.TextUtils;
import android.util.Log;

import app.im.socket.code.CloseCode;

import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class SocketListener extends WebSocketListener {
    public final WebSocketClient client;

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.d(WebSocketClient.logger.tag, "onOpen -> response = " + response.toString());
        client.connected = true;
        ImClient imClient = client.imClient;
        if (imClient != null) {
            imClient.reconnectPending = false;
            // connect advanced urlIndex after using it, so stepping back points at the address
            // that opened. For example, after using urls[0] the index is 1; it drops back to 0 and
            // currentUrl becomes urls[0] if unset.
            if (imClient.urlIndex > 0) {
                imClient.urlIndex--;
            }

            if (imClient.currentUrl == null) {
                imClient.currentUrl = imClient.urls[imClient.urlIndex];
            }

            // Success resets backoff and drops any queued ReconnectTask, which would otherwise
            // close this new socket.
            imClient.retryCount = 0;
            imClient.retryDelay = 1000;


            imClient.backgroundHandler.removeCallbacksAndMessages(null);

            ConnectedCheckTask connectedCheckTask = new ConnectedCheckTask(imClient);
            imClient.mainHandler.post(connectedCheckTask);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.d(WebSocketClient.logger.tag, "onMessage -> text = " + text);
        ImClient imClient = this.client.imClient;
        if (imClient != null) {
            imClient.dispatchRawMessage(text);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString byteString) {
        Log.d(WebSocketClient.logger.tag, "onMessage -> text(bytes) = " + byteString.toString());
        ImClient imClient = this.client.imClient;
        if (imClient != null) {
            // Binary frames are decoded as UTF-8 and handled exactly like text.
            imClient.dispatchRawMessage(byteString.string(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.d(WebSocketClient.logger.tag, "onClosing -> code = " + code + " reason = " + reason);
        client.connected = false;
        ImClient imClient = client.imClient;
        if (imClient != null) {
            if (code == CloseCode.FORCE_OFFLINE.getCode()) {
                // Setting forceOffline blocks scheduleReconnect from now on for this ImClient.
                imClient.forceOffline = true;
                ForceOfflineTask forceOfflineTask = new ForceOfflineTask(imClient);
                imClient.mainHandler.post(forceOfflineTask);
                // connected was cleared above, so when this is the same client, disconnect takes
                // its not-connected path and only cancels the socket.
                if (imClient.webSocketClient != null) {
                    imClient.webSocketClient.disconnect(CloseCode.CLIENT_CLOSE.getCode(), "close");
                }
            } else {
                // These four codes block reconnecting just like FORCE_OFFLINE, but they notify
                // through ClosingCodeTask instead of the kick-out flow.
                boolean loginRefused = code == CloseCode.ILLEGAL_ARGUMENT.getCode() || code == CloseCode.USER_VERIFY_FAIL.getCode() || code == CloseCode.LOGIN_LIMIT.getCode() || code == CloseCode.LOGIN_LIMIT_QUIT.getCode();
                if (!loginRefused) {
                    ClosingErrorTask closingErrorTask = new ClosingErrorTask(imClient, code, reason);
                    imClient.mainHandler.post(closingErrorTask);
                } else {
                    imClient.forceOffline = true;
                    ClosingCodeTask closingCodeTask = new ClosingCodeTask(imClient, code);
                    imClient.mainHandler.post(closingCodeTask);
                    if (imClient.webSocketClient != null) {
                        imClient.webSocketClient.disconnect(CloseCode.CLIENT_CLOSE.getCode(), "close");
                    }
                }
            }
        }
        // Runs for every close code, after the notifications are queued.
        this.client.cancelSocket();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.d(WebSocketClient.logger.tag, "onClosed -> code = " + code + " reason = " + reason);
        // onClosed only notifies; reconnecting is left to onFailure.
        client.connected = false;
        ImClient imClient = client.imClient;
        if (imClient != null) {
            ClosedNotifyTask closedNotifyTask = new ClosedNotifyTask(imClient, code, reason);
            imClient.mainHandler.post(closedNotifyTask);
        }
        this.client.cancelSocket();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable error, Response response) {
        Log.e(WebSocketClient.logger.tag, "onFailure -> message = " + error.getMessage());
        int timedOutOrClosed = 0;
        client.connected = false;
        try {
            // Timeouts, and failures whose message is exactly "closed", set the flag; the message
            // is checked for null first.
            if (!(error instanceof SocketTimeoutException)) {
                if (error.getMessage() != null && error.getMessage().equals("closed")) {
                    timedOutOrClosed = 1;
                }
            } else {
                timedOutOrClosed = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timedOutOrClosed != 0) {
            ImClient imClient = client.imClient;
            if (imClient != null) {
                error.getMessage();
                // closedByUser, set by quit, suppresses reconnecting; in the background the
                // attempt waits in reconnectPending for onActivityStarted.
                if (!imClient.closedByUser) {
                    if (imClient.inForeground) {
                        imClient.scheduleReconnect();
                    } else {
                        imClient.reconnectPending = true;
                    }
                }
            }
            return;
        }
        // All other failures reach the same reconnect decision as the branch above.
        ImClient imClient = client.imClient;
        if (imClient != null) {

            if (!TextUtils.isEmpty(error.getMessage())) {
                error.getMessage();
            }
            if (!imClient.closedByUser) {
                if (imClient.inForeground) {
                    imClient.scheduleReconnect();
                } else {
                    imClient.reconnectPending = true;
                }
            }
        }
    }

    public SocketListener(WebSocketClient webSocketClient) {
        this.client = webSocketClient;
    }
}
