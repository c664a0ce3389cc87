/*
 * Checked exception for crypto failures; it carries a message and, optionally, the underlying
 * cause.
 */
package g.u.a.error;

public class CryptoException
    extends Exception
{
    private static final long serialVersionUID = 1L;


    public CryptoException(final String message)
    {
        super(message);
    }
    
    
    public CryptoException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
