/*
 * Holds the settings that WebSocketClient's constructor copies. Time values are in seconds, and
 * the three timeouts and the ping interval default to 30.
 */
package app.im.socket;

import java.util.HashMap;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class ClientConfig {
    public String url;

    public SSLSocketFactory sslSocketFactory;

    public X509TrustManager trustManager;

    public HashMap headers = new HashMap();

    public long pingInterval = 30;

    public long connectTimeout = 30;

    public long readTimeout = 30;

    public long writeTimeout = 30;

    public boolean debug = false;
}
