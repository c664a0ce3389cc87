/*
 * Runs one reconnect attempt posted by ImClient.scheduleReconnect, then posts a ClientReleaseTask
 * to the main thread.
 */
package app.im.socket;

import app.im.socket.code.CloseCode;

public final class ReconnectTask implements Runnable {
    public final ImClient client;
    public final int delay;

    public ReconnectTask(ImClient imClient, int delay) {
        this.client = imClient;
        this.delay = delay;
    }

    @Override
    public final void run() {

        // Closing first leaves connected false, so connect opens a fresh socket instead of finding
        // one still marked open and only logging.
        if (client.webSocketClient != null)
            client.webSocketClient.disconnect(CloseCode.CLIENT_CLOSE.getCode(), "close");
        client.connect();

        ClientReleaseTask clientReleaseTask = new ClientReleaseTask(client);
        client.mainHandler.post(clientReleaseTask);

    }
}
