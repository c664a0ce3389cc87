/*
 * Wraps a Base64 string that must not be null. hashCode, toString and toJSONString all work on
 * that string directly. decode turns each character into a 6-bit value using the ConstantTimeMath
 * range tests instead of per-character branches. It packs up to four values into a 24-bit quantum
 * and writes one to three bytes per quantum into a buffer sized from the input length. It accepts
 * both the standard and the URL-safe alphabet.
 */
package g.u.a.e.base64;

import java.io.Serializable;
import java.util.Arrays;

import net.minidev.json.JSONAware;

/**
 * A Base64-encoded value.
 */
public class Base64Value
  implements JSONAware, Serializable
{

	/**
	 * The Base64-encoded value.
	 */
	public final String value;


	/**
	 * Creates a new Base64-encoded value.
	 *
	 * @param value The Base64-encoded value.
	 *
	 * @throws IllegalArgumentException If the Base64-encoded value is
	 *                                  {@code null}.
	 */
	public Base64Value(final String value) {

		// Rejecting null here lets every other method use value without a null check.
		if (value == null)
			throw new IllegalArgumentException("The Base64 value must not be null");

		this.value = value;
	}
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        return value.hashCode();
    }

	/**
	 * Returns the Base64-encoded value.
	 *
	 * @return The Base64-encoded value.
	 */
	@Override
	public String toString() {

		return value;
	}
	

	/**
	 * Returns the JSON-encoded representation of this Base64-encoded value.
	 *
	 * @return The Base64-encoded value as a double quoted string.
	 */
	@Override
	public String toJSONString() {

		// The value is wrapped in quotes exactly as stored, with no escaping.
		return "\"" + value + "\"";
	}
	
	
	/**
	 * Decode to bytes. Accepts both the standard and the URL-safe alphabet;
	 * other characters, such as padding, are skipped.
	 * @return decoded message.
	 */
	public byte[] decode()
	{
				
	    // An empty string decodes to an empty array before any buffer is sized.
	    if (value == null || value.isEmpty()) {
            return new byte[0];
        }          

        // convert to byte array   
        final byte[] input = value.getBytes(Charsets.UTF8);
        final int inputLen = input.length;
        // Computed in long so that inputLen * 6 cannot overflow. It is an upper bound: 8
        // characters give 48 >> 3 = 6 bytes, and skipped characters only lower the real count.
        final long estimate = inputLen * 6L >> 3;
        final int len = (int) estimate;
        if (len != estimate) {
            throw new IllegalArgumentException(estimate + " cannot be cast to int without changing its value.");
        }
        final byte[] bytes  = new byte[len];
        int unpadded = 0;
        int n = 0;

        while (n < input.length) {
            // collect up to 4 sextets
            int sextets = 0;
            int quantum = 0;
            while (sextets < 4 && n < inputLen) {
                final byte b = input[n++];
                // These are ASCII ranges: ltr is 'A'..'Z', lts is 'a'..'z' and dig is '0'..'9'.
                // The UTF-8 bytes of non-ASCII characters are negative as Java bytes and match
                // none of them.
                final int ltr = ConstantTimeMath.isGreater(b, 64) & ConstantTimeMath.isLess(b, 91);
                final int lts = ConstantTimeMath.isGreater(b, 96) & ConstantTimeMath.isLess(b, 123);
                final int dig = ConstantTimeMath.isGreater(b, 47) & ConstantTimeMath.isLess(b, 58);
                // '-' or '+' both mean 62, and '/' or '_' both mean 63, so either alphabet
                // decodes.
                final int hph = ConstantTimeMath.isEqual(b, 45)
                        | ConstantTimeMath.isEqual(b, 43);
                final int uds = ConstantTimeMath.isEqual(b, 47)
                        | ConstantTimeMath.isEqual(b, 95);
                // Each select adds its offset only when its flag is 1, so 'b' (98) gives 98 - 97 +
                // 26 = 27. The last term adds nothing for a valid character and forces -1 for any
                // other, such as '='.
                final int sextet = ConstantTimeMath.select(lts, b - 97 + 26, 0)
                        | ConstantTimeMath.select(ltr, b - 65, 0)
                        | ConstantTimeMath.select(dig, b - 48 + 52, 0)
                        | ConstantTimeMath.select(hph, 62, 0)
                        | ConstantTimeMath.select(uds, 63, 0)
                        | ConstantTimeMath.select(ltr | lts | dig | hph | uds, 0, -1);

                // -1 marks a character outside the alphabet
                if (sextet >= 0) {
                    // The first value fills bits 18 to 23 and the fourth fills bits 0 to 5. For
                    // "QQ", each 'Q' is 16, which gives 16 << 18 | 16 << 12.
                    quantum |= sextet << (18 - sextets * 6);
                    sextets++;
                }
            }

            // 2 sextets give 1 octet, 3 give 2, 4 give 3
            if (sextets >= 2) {
                bytes[unpadded++] = (byte) (quantum >> 16);
                if (sextets >= 3) {
                    bytes[unpadded++] = (byte) (quantum >> 8);
                    if (sextets >= 4) {
                        bytes[unpadded++] = (byte) quantum;
                    }
                }
            }
        }

		// Trims the buffer to the bytes actually written, since skipped characters leave unused
		// space at the end.
		return Arrays.copyOf(bytes, unpadded);
	}
	
}
