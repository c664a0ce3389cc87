/*
 * Posted to the main thread from SocketListener.onClosing for the login-refusal close codes; when
 * a connection listener is set, it maps the raw code through CloseCode.create.
 */
package app.im.socket;

import app.im.socket.code.CloseCode;

public final class ClosingCodeTask implements Runnable {
    public final ImClient client;
    public final int code;

    public ClosingCodeTask(ImClient imClient, int code) {
        this.client = imClient;
        this.code = code;
    }

    @Override
    public final void run() {
        int code = this.code;
        if (client.listener != null) {

            CloseCode.create(code);
        }
    }
}
