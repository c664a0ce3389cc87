// Stand-in for the AWS Android SDK (Cognito credentials, S3; no AWS endpoint can be reached here): an upload is
// posted to the backend stand-in's upload path when its address is set (app.net.ApiHost.address), else stored
// in the app's files under its bucket and key.
package com.amazonaws.services.s3;

import android.util.Base64;

import app.net.ApiHost;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Posts each object to the backend's upload path .../upload/v1/a19/s3/&lt;bucket&gt;/&lt;key&gt; with the
 * identity and token the credentials hold; with no backend address, stores it under the app's files:
 * s3/&lt;bucket&gt;/&lt;key&gt;.
 */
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
        if (!ApiHost.address.isEmpty()) return post(request);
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

    /** Posts the object to the backend, which answers with its key (and its hex MD5 as ETag). */
    private PutObjectResult post(PutObjectRequest request) throws IOException {
        byte[] content = Files.readAllBytes(request.getFile().toPath());
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiHost.address + "/upload/v1/a19/s3/"
                + request.getBucketName() + "/" + request.getKey()).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", credentials.getIdentityId() + ":" + credentials.getToken());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content);
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("Upload refused: " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                if (!request.getKey().equals(new String(in.readAllBytes(), "UTF-8"))) throw new IOException("Upload not stored");
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(content);
            return new PutObjectResult(connection.getHeaderField("ETag"), Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}
