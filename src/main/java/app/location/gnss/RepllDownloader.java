/*
 * Fetches two files named by the client from its host over HTTPS into the storage directory, the
 * extra file first and then the jar. The jar is installed as repll.jar only when its SHA-256
 * digest verifies against the client's signature. Names containing "../" are refused, and files
 * already on disk are not fetched again.
 */
package app.location.gnss;

import android.content.Context;

import app.location.util.StorageUtils;
import app.common.helper.util.StringUtils;

import com.baidu.location.LocationServiceHolder;

import java.io.File;

public class RepllDownloader extends Thread {
    public final UpdateClient client;

    public RepllDownloader(UpdateClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        boolean proceed = true;
        if (client.extraFileName != null) {
            if (client.extraFileName.contains("../")) {
                // A name containing "../" could point outside the storage directory, so it also
                // stops the jar step.
                proceed = false;
            } else if (!new File(StorageUtils.getStorageDir() + File.separator + client.extraFileName).exists()) {
                // The jar step runs only if this download succeeds: a failed fetch leaves proceed
                // false, and nothing else happens.
                proceed = UpdateClient.download(StringUtils.newBuilder("https://").append(client.host).append("/").append(client.extraFileName).toString(), client.extraFileName);
            }
        }
        if (proceed) {
            if (client.jarFileName != null && !client.jarFileName.contains("../")) {
                File downloadedJar = new File(StorageUtils.getStorageDir() + File.separator + client.jarFileName);
                // A jar file already on disk is never downloaded again or checked; only a fresh,
                // successful download reaches the digest check.
                if (!downloadedJar.exists() && UpdateClient.download(StringUtils.newBuilder("https://").append(client.host).append("/").append(client.jarFileName).toString(), client.jarFileName)) {
                    // only install the downloaded jar when its SHA-256 digest matches the signed value
                    String digest = StorageUtils.fileDigest(downloadedJar, "SHA-256");
                    String signature = client.signature;
                    // Both the signature and the digest must be non-null, so a missing signature
                    // means the jar is never copied.
                    if (signature != null && digest != null && StorageUtils.verifySignature(digest, signature, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiP7BS5IjEOzrKGR9/Ww9oSDhdX1ir26VOsYjT1T6tk2XumRpkHRwZbrucDcNnvSB4QsqiEJnvTSRi7YMbh2H9sLMkcvHlMV5jAErNvnuskWfcvf7T2mq7EUZI/Hf4oVZhHV0hQJRFVdTcjWI6q2uaaKM3VMh+roDesiE7CR2biQIDAQAB")) {
                        Context context = LocationServiceHolder.context;
                        File installedJar = new File(StorageUtils.getStorageDir() + File.separator + "repll.jar");
                        if (installedJar.exists()) {
                            // An earlier repll.jar is removed first, so the copy writes a new
                            // file.
                            installedJar.delete();
                        }
                        try {
                            UpdateClient.copyFile(downloadedJar, installedJar);
                        } catch (Exception e) {
                            // If the copy fails, the partly written target is deleted, so no
                            // half-copied repll.jar is left behind.
                            installedJar.delete();
                        }
                    }
                }
            }
        }
    }
}
