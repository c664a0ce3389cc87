/*
 * Groups the strings needed to reach a storage upload target: bucket name, object key, save path,
 * region, identity pool, identity ID, developer provider and token. Every field is a String with a
 * plain getter and setter and no validation, so any value never set stays null.
 */
package com.gartevia.show.bean;

public class AwsTokenBean {

    private String bucketName;
    private String developerProvider;
    private String identityId;
    private String identityPoolId;
    private String objectKey;
    /**
     * Holds the region string under this single field name; the class has no field for any other
     * region.
     */
    private String regionsApSoutheast;
    private String savePath;
    /**
     * Held as a plain String and returned unchanged by getToken, with no expiry tracked here.
     */
    private String token;

    public String getBucketName() {
        return bucketName;
    }

    public String getDeveloperProvider() {
        return developerProvider;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getIdentityPoolId() {
        return identityPoolId;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getRegionsApSoutheast() {
        return regionsApSoutheast;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getToken() {
        return token;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDeveloperProvider(String developerProvider) {
        this.developerProvider = developerProvider;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setIdentityPoolId(String identityPoolId) {
        this.identityPoolId = identityPoolId;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setRegionsApSoutheast(String regionsApSoutheast) {
        this.regionsApSoutheast = regionsApSoutheast;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
