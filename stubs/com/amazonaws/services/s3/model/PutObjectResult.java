// Stand-in for the AWS Android SDK (Cognito credentials, S3; no AWS endpoint can be reached here): an upload is posted to the backend stand-in when its address is set, else stored in the app's files.
package com.amazonaws.services.s3.model;

public class PutObjectResult {
    private final String eTag;
    private final String contentMd5;

    public PutObjectResult(String eTag, String contentMd5) {
        this.eTag = eTag;
        this.contentMd5 = contentMd5;
    }

    /** The hex MD5 of the stored object. */
    public String getETag() {
        return eTag;
    }

    /** The base64 MD5 of the stored object. */
    public String getContentMd5() {
        return contentMd5;
    }
}
