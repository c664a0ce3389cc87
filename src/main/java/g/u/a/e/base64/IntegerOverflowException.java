/*
 * Checked CryptoException whose message is always the fixed text "Integer overflow", with no cause
 * attached.
 */
package g.u.a.e.base64;

import g.u.a.error.CryptoException;

/**
 * An integer overflow exception.
 *
 */
public class IntegerOverflowException
        extends CryptoException {
    
    /**
     * Creates a new integer overflow exception.
     */
    public IntegerOverflowException() {
        
        super("Integer overflow");
    }
}
