// Stand-in for the Facebook SDK (its login and share need the Facebook app or web and a registered app id, absent here): login and share end cancelled.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
