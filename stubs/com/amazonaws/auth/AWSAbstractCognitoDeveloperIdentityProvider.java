// Stand-in for the AWS Android SDK (Cognito credentials, S3; no AWS endpoint can be reached here): an upload is posted to the backend stand-in when its address is set, else stored in the app's files.
package com.amazonaws.auth;

import com.amazonaws.regions.Regions;

/** An identity given by the app's own backend (developer-authenticated): identity id and token. */
public abstract class AWSAbstractCognitoDeveloperIdentityProvider {
    protected String identityId;
    protected String token;
    protected final String accountId;
    protected final String identityPoolId;
    protected final Regions region;

    public AWSAbstractCognitoDeveloperIdentityProvider(String accountId, String identityPoolId, Regions region) {
        this.accountId = accountId;
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getToken() {
        return token;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Takes the pair the backend gave. */
    protected void update(String identityId, String token) {
        this.identityId = identityId;
        this.token = token;
    }

    public abstract String getProviderName();

    public abstract String refresh();
}
