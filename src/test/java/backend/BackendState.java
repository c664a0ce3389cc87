package backend;

/** Test help: state a test starts from that no request of the app's can make here (payments are never verified). */
public final class BackendState {
    private BackendState() {}

    /** Diamonds the anchor earned (from calls and gifts paid for with gold). */
    public static void earn(BackendServer server, int userId, int diamonds) {
        synchronized (server.backend) {
            server.backend.accounts.get(userId).diamond += diamonds;
        }
    }
}
