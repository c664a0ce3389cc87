/*
 * The session singleton that the sign-in paths reset right before opening the home screen
 * (StartPresenter, SelectCountryPresenter, SaveInformationPresenter). Nothing in the tree stores
 * per-session state in it, so reset() has nothing to clear.
 */
package app.show.core.util;

public class SessionState {

    private static final SessionState instance = new SessionState();

    public static SessionState getInstance() {
        return instance;
    }

    public void reset() {
    }
}
