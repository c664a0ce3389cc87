/*
 * Supplies a fixed identity id and token, given at construction, to the AWS Cognito
 * developer-authenticated flow. refresh reloads that pair and reports it to the base class.
 */
package com.gartevia.show.bean;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

public class DeveloperAuthenticationProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    private String mIdentify;
    private String mToken;
    private String developerProvider;

    public DeveloperAuthenticationProvider(
            String developerProvider,
            String identify,
            String token,
            String identityPoolId,
            Regions region) {
        // The base class receives null as its account id, along with the pool id and region.
        super(null, identityPoolId, region);
        mIdentify = identify;
        mToken = token;
        this.developerProvider = developerProvider;
    }

    @Override
    public String getIdentityId() {
        return identityId;
    }

    @Override
    public String getProviderName() {
        return developerProvider;
    }

    /**
     * Clears the pair and then reassigns it, passing it to the base class's update. Every call
     * returns the constructor's token.
     */
    @Override
    public String refresh() {
        setToken(null);
        setIdentityId(null);
        token = mToken;
        identityId = mIdentify;
        update(mIdentify, mToken);
        return token;
    }
}
