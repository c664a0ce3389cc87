// Stand-in for the Baidu location SDK's update client (vendor library, not served): the host, file names and
// signature an update would come from; it downloads nothing, so no remote code is ever fetched.
package app.location.gnss;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UpdateClient {
    public String host;
    public String extraFileName;
    public String jarFileName;
    public String signature;

    public static boolean download(String url, String name) {
        return false;
    }

    public static void copyFile(File from, File to) throws IOException {
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
