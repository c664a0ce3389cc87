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
        ImClient imClient = this.client;

        if (imClient.webSocketClient != null)
            imClient.webSocketClient.disconnect(CloseCode.CLIENT_CLOSE.getCode(), "close");
        imClient.connect();

        ClientReleaseTask clientReleaseTask = new ClientReleaseTask(imClient);
        imClient.mainHandler.post(clientReleaseTask);

    }
}
