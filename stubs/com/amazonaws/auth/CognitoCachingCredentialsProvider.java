// Stand-in for the AWS Android SDK (Cognito credentials, S3; no AWS endpoint can be reached here): an upload is posted to the backend stand-in when its address is set, else stored in the app's files.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Map;

/** Credentials from a developer identity: refresh() asks the identity provider for its id and token. */
public class CognitoCachingCredentialsProvider {
    private final Context context;
    private final AWSAbstractCognitoDeveloperIdentityProvider provider;
    private final Regions region;
    private Map<String, String> logins = new HashMap<>();
    private String token;

    public CognitoCachingCredentialsProvider(Context context, AWSAbstractCognitoDeveloperIdentityProvider provider, Regions region) {
        this.context = context;
        this.provider = provider;
        this.region = region;
    }

    public Context getContext() {
        return context;
    }

    public void clear() {
        token = null;
        logins = new HashMap<>();
    }

    public void setLogins(Map<String, String> logins) {
        this.logins = new HashMap<>(logins);
    }

    public void refresh() {
        token = provider.refresh();
    }

    public String getIdentityId() {
        return provider.getIdentityId();
    }

    public String getToken() {
        return token;
    }

    /** Whether refresh() gave a token. */
    public boolean hasCredentials() {
        return token != null && !token.isEmpty();
    }
}
