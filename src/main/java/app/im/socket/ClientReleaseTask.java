/*
 * Posted to the main thread by ReconnectTask after each reconnect attempt; it carries the client
 * whose connection listener it reads.
 */
package app.im.socket;

import app.im.socket.listener.ConnectionListener;

public final class ClientReleaseTask implements Runnable {
    public final ImClient client;

    public ClientReleaseTask(ImClient imClient) {
        this.client = imClient;
    }

    @Override
    public final void run() {
        // 监听器在此只被读取，不会回调
        ConnectionListener listener = this.client.listener;
    }
}
