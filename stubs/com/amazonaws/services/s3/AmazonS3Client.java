// Stand-in for the AWS Android SDK (Cognito credentials, S3; no AWS endpoint can be reached here): an upload is stored in the app's files under its bucket and key.
package com.amazonaws.services.s3;

import android.util.Base64;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stores each object under the app's files: s3/&lt;bucket&gt;/&lt;key&gt;. */
public class AmazonS3Client {
    private final CognitoCachingCredentialsProvider credentials;
    private final Region region;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentials, Region region) {
        this.credentials = credentials;
        this.region = region;
    }

    /** The file an object is stored in. */
    public File objectFile(String bucketName, String key) {
        return new File(new File(new File(credentials.getContext().getFilesDir(), "s3"), bucketName), key);
    }

    public PutObjectResult putObject(PutObjectRequest request) throws IOException {
        if (!credentials.hasCredentials()) throw new IOException("Access denied: no credentials");
        if (request.getBucketName() == null || request.getKey() == null || request.getKey().isEmpty()) {
            throw new IllegalArgumentException("bucket and key are required");
        }
        File target = objectFile(request.getBucketName(), request.getKey());
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(request.getFile()); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md5.update(buf, 0, n);
                out.write(buf, 0, n);
            }
        }
        byte[] digest = md5.digest();
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        return new PutObjectResult(hex.toString(), Base64.encodeToString(digest, Base64.NO_WRAP));
    }
}
