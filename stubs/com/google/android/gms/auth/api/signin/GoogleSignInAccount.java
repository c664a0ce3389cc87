// Stand-in for Google sign-in (play-services-auth needs Google Play services, absent here): sign-in always ends not completed (cancelled).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/** A signed-in Google account (the stand-in never produces one). */
public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String displayName, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
