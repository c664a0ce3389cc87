/*
 * Holds an optional JCA Provider and SecureRandom; both stay null until a caller assigns them.
 */
package g.u.a.c.params;

import java.security.Provider;
import java.security.SecureRandom;

/**
 * Provider and random source for the crypto operations.
 * 
 */
public class ProviderConfig 
{
    public Provider provider = null;
    public SecureRandom random = null;
}
