/*
 * Encodes bytes as URL-safe Base64 with no padding. Each group of three bytes is packed into a
 * 24-bit int, and four 6-bit slices pass through ConstantTimeMath.encodeSextet. A trailing one or
 * two bytes become two or three characters. equals compares the encoded strings of two
 * Base64Encoder instances, which agrees with the inherited hashCode of the value.
 */
package g.u.a.e.base64;

/**
 * URL-safe Base64-encoded value without padding.
 */
public class Base64Encoder extends Base64Value
{
    public static final int NO_FLAGS = 0;
	
	public Base64Encoder(String value) {
		super(value);
	}
	

	/**
	 * Encode inputs to Base64.
	 * @param inputs bytes to encode, may be null.
	 * @return encoded string.
	 */
	public static Base64Encoder encode(final byte[] inputs)
	{
        // Check special case
        int size = (inputs != null) ? inputs.length : 0;
        // Null and empty input both encode to the empty string.
        if (size == 0) {
            return new Base64Encoder("");
        }
        
        // len is the byte count that fills complete 3-byte groups: size 5 gives len 3.
        int len = 3 * (size / 3);
        
        // 4 characters per 3 bytes, plus 2 or 3 for a trailing 1 or 2 bytes
        final int outLen = ((size / 3) << 2)
                + (size % 3 != 0 ? size % 3 + 1 : 0);
        
        byte[] outputs = new byte[outLen];
        
        int i = 0;
        // Do first 3*len bytes
        for( int j = 0; j < len; ) {
            int x
                = (inputs[j++] & 0xff) << 16;
            x |= (inputs[j++] & 0xff) << 8;
            x |= (inputs[j++] & 0xff);

            outputs[i++] = ConstantTimeMath.encodeSextet((x >>> 18) & 0x3f);
            outputs[i++] = ConstantTimeMath.encodeSextet((x >>> 12) & 0x3f);
            outputs[i++] = ConstantTimeMath.encodeSextet((x >>> 6) & 0x3f);
            outputs[i++] = ConstantTimeMath.encodeSextet(x & 0x3f);
        }
        
        // Do we have any of 1 or 2 trailing octets left?
        int left = size - len;
        if (left > 0) {
            // Prepare the int
            int x = (inputs[len] & 0xff) << 10;
            x |= (left == 2)
                ? (inputs[len + 1] & 0xff) << 2
                : 0x00;
            
            if (left == 2){
                outputs[i++] = ConstantTimeMath.encodeSextet(x >> 12);
                outputs[i++] = ConstantTimeMath.encodeSextet((x >>> 6) & 0x3f);
                outputs[i++] = ConstantTimeMath.encodeSextet(x & 0x3f);
            } else {
                // For a single byte 0xFF, x is 0x3FC00: x >> 12 is 63, giving '_', and (x >>> 6) &
                // 0x3f is 48, giving 'w', so the result is "_w".
                outputs[i++] = ConstantTimeMath.encodeSextet(x >> 12);
                outputs[i++] = ConstantTimeMath.encodeSextet((x >>> 6) & 0x3f);
            }
        }
        
        String value = new String(outputs, Charsets.UTF8);            
                         
        return new Base64Encoder(value);
    }
	
	
	  /**
        * {@inheritDoc}
        */
       @Override
       public boolean equals(Object object)
       {
           // Instances of the parent class never compare equal here, even with the same string.
           return object != null
               && object instanceof Base64Encoder
               && super.toString().equals(object.toString());
       }

	
}
