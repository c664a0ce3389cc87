/*
 * Checks TLS certificate chains by handing each client and server check to the platform's default
 * X509TrustManager, which is rebuilt from the system trust store on every call. A failed lookup or
 * a rejected chain both surface as CertificateException. getAcceptedIssuers returns an empty array
 * and does not ask the default manager.
 */
package app.im.socket.ssl;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https证书认证控制，交由系统默认信任库校验<br>
 * Java版本的证书校验接口{@link X509TrustManager}
 *
 */
public class TrustManagerStub implements X509TrustManager
{
    /**
     * The lint suppression only silences Android's trust-all warning; this method still throws
     * whenever the default manager rejects the chain.
     */
    @Override
    @SuppressLint("TrustAllX509TrustManager")
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    @SuppressLint("TrustAllX509TrustManager")
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // A chain is accepted only when the system default manager returns normally; its exception
        // passes through unchanged.
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[0];
    }

    /**
     * Creates the factory each time; initializing it with a null KeyStore selects the default
     * system trust store in JSSE.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Takes the first X509TrustManager the factory offers and ignores any other
            // TrustManager types in the array.
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            // Wraps algorithm and keystore failures so callers handle a single exception type.
            throw new CertificateException(e);
        }
        // An empty or non-X509 manager list ends here, so the check fails rather than passing
        // silently.
        throw new CertificateException("No default X509TrustManager");
    }
}
