// Stand-in for Google sign-in (play-services-auth needs Google Play services, absent here): sign-in always ends not completed (cancelled).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;
}
