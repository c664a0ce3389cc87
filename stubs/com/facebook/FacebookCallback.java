// Stand-in for the Facebook SDK (its login and share need the Facebook app or web and a registered app id, absent here): login and share end cancelled.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
