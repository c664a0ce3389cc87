/*
 * Derives an AES SecretKey from a shared secret Z by counter-mode SHA-256 hashing. Each round
 * hashes the counter bytes, Z's encoded bytes and the concatenated party, info and auth-tag bytes.
 * Digests are appended until the requested bits are covered, then cut to outputSize/8 bytes. The
 * digest's provider comes from ProviderConfig, which is null by default, so the default JCA lookup
 * is used.
 */
package g.u.a.b.kdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.nimbusds.jose.util.ByteUtils;
import com.nimbusds.jose.util.IntegerUtils;
import g.u.a.error.CryptoException;
import g.u.a.c.params.ProviderConfig;

public class KeyDeriver
{
    /**
     * Provider settings used to get the message digest.
     */
    public final ProviderConfig params;
    
    /**
     * Creates a key derivation function.
     * Only use a SHA256 hash function.
     * @param profileId profile id, not used.
     */
    public KeyDeriver(String profileId) 
    {
        this.params = new ProviderConfig();
    }
    
    /**
     * Prefixes the data with its encoded length; null is treated as empty.
     * @param n data.
     * @return length followed by the data.
     */
    public static byte[] lengthPrefix(final byte[] n)
    {
        // For null or empty input, the result is only the encoded length zero.
        byte[] n1 = (n == null) ? new byte[] {} : n;
        return ByteUtils.concat(IntegerUtils.toBytes(n1.length), n1);
    }

    
    public SecretKey deriveKey(SecretKey Z, int outputSize, 
        byte[] partyU, byte[] partyV, byte[] uInfo, byte[] vInfo,
        byte[] authTag)
        throws CryptoException
    {
        final SecretKey secretKey;
            // The order partyU, partyV, uInfo, vInfo, authTag is part of the hash input, so
            // reordering it changes every derived key.
            final byte[] kdfInputBytes = ByteUtils.concat(
                partyU,             /* partyU */
                partyV,             /* partyV */
                uInfo,              /* uInfo */
                vInfo,              /* vInfo */
                authTag);
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final MessageDigest md;
            try
            {
                
                // A null provider uses the highest-priority installed provider that supports
                // SHA-256.
                md = (this.params.provider == null)
                    ? MessageDigest.getInstance("SHA-256")
                    : MessageDigest.getInstance("SHA-256", this.params.provider);
            }
            catch( final NoSuchAlgorithmException e )
            {
                throw new CryptoException(
                        "Couldn't get message digest for KDF: " + e.getMessage(), e );
            }
            // digest length in bits; outputSize is in bits too
            final int hashlen = ByteUtils.bitLength(md.getDigestLength());
            // Ceiling division, taking hashlen as 256: outputSize 128 gives (128+255)/256 = 1
            // round, and 384 gives (384+255)/256 = 2 rounds. outputSize 0 gives 0 rounds.
            final int reps = ( (outputSize + hashlen - 1) / hashlen);
            // The counter starts at 1 and is hashed first in every round; digest() resets md, so
            // each round starts from an empty state.
            for( int i = 1; i <= reps; ++i )
            {
                md.update( IntegerUtils.toBytes(i) );
                md.update(Z.getEncoded());
                
                if( kdfInputBytes != null )
                {
                    md.update(kdfInputBytes);
                }
                
                try
                {
                    baos.write(md.digest());
                }
                catch( final IOException e )
                {
                    throw new CryptoException(
                        "Couldn't write derived key: " + e.getMessage(), e );
                }
            }
            
            byte[] key = baos.toByteArray();
            // Integer division drops spare bits, so outputSize 130 yields 16 bytes.
            final int requiredLength = outputSize / 8;
            if( key.length != requiredLength )
            {
                // The rounds always produce at least requiredLength bytes. For example, 384 bits
                // yields 64 bytes, trimmed to the first 48.
                key = ByteUtils.subArray(key, 0, requiredLength);
            }
            
            // The "AES" label only names the algorithm; the key length comes from outputSize. An
            // empty key from outputSize 0 makes SecretKeySpec throw IllegalArgumentException.
            secretKey = new SecretKeySpec(key, "AES");

        return secretKey;
    }
    
}
