/*
 * Posted to the main thread from SocketListener.onOpen; it logs a successful connection only when
 * a connection listener is set.
 */
package app.im.socket;

import app.util.LogUtil;

public final class ConnectedCheckTask implements Runnable {
    public final ImClient client;

    public ConnectedCheckTask(ImClient imClient) {
        this.client = imClient;
    }

    @Override
    public final void run() {
        if (this.client.listener != null) {

            LogUtil.info("MLIMManager", "连接成功");
        }
    }
}
