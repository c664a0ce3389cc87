// Stand-in for Google sign-in (play-services-auth needs Google Play services, absent here): sign-in always ends not completed (cancelled).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    /** The intent of the account picker; its result carries no account. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
