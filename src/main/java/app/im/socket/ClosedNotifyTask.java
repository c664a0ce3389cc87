/*
 * Posted to the main thread from SocketListener.onClosed, carrying the final close code and reason
 * along with the client whose connection listener it reads.
 */
package app.im.socket;

import app.im.socket.listener.ConnectionListener;

public final class ClosedNotifyTask implements Runnable {
    public final ImClient client;
    public final int code;
    public final String reason;

    public ClosedNotifyTask(ImClient imClient, int code, String reason) {
        this.client = imClient;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // 监听器在此只被读取，不会回调
        ConnectionListener listener = this.client.listener;
    }
}
