/*
 * Runnable that starts a new RepllDownloader thread for its client only when the client's host is
 * set, and otherwise does nothing.
 */
package app.location.gnss;

public class DownloadScheduler implements Runnable {
    public final UpdateClient client;

    public DownloadScheduler(UpdateClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (this.client.host != null) {
            new RepllDownloader(this.client).start();
        }
    }
}
