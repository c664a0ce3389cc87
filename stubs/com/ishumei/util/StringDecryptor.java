// Stand-in for the Shumei SDK's hidden-string decoder (vendor library, not served): the project decodes no hidden strings, so it refuses.
package com.ishumei.util;

public class StringDecryptor {
    public static String decode(String hidden) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
