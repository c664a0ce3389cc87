/*
 * Delegates every client and server chain check to the platform's default X509TrustManager. That
 * manager is looked up again on each check, so no state is kept between calls. Any rejection or
 * lookup failure reaches the caller as a CertificateException, and getAcceptedIssuers reports an
 * empty array.
 */
package app.im.socket.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认信任库校验证书。
 *
 */
public class CertificateTrustManager implements X509TrustManager
{
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[] {};
    }

    /**
     * Builds a new TrustManagerFactory on every call, so each check pays the lookup cost but never
     * holds a stale manager.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // In JSSE, a null KeyStore makes the factory load the default system trust store.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager in the factory's array, because a factory may
            // also return other TrustManager types.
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
            // Wraps NoSuchAlgorithmException and KeyStoreException, so the check methods only ever
            // throw CertificateException.
            throw new CertificateException(e);
        }
        // Reached only when the factory returns no X509TrustManager at all; the chain is then
        // rejected, not accepted.
        throw new CertificateException("No default X509TrustManager");
    }

}
