/*
 * Shared UTF-8 Charset used for Base64 byte and string conversions.
 */
package g.u.a.e.base64;

import java.nio.charset.Charset;

public final class Charsets {
     public static final Charset UTF8 = Charset.forName("UTF-8");
}
