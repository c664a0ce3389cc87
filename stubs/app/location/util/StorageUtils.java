// Stand-in for the Baidu location SDK's storage helpers (vendor library, not served): its folder, a file's digest, and the update signature
// check, which accepts nothing (no update is installed here).
package app.location.util;

import com.baidu.location.LocationServiceHolder;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

public class StorageUtils {
    public static String getStorageDir() {
        return LocationServiceHolder.context == null ? null : LocationServiceHolder.context.getFilesDir().getPath();
    }

    public static String fileDigest(File file, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(Files.readAllBytes(file.toPath()));
            return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean verifySignature(String digest, String signature, String publicKey) {
        return false;
    }
}
