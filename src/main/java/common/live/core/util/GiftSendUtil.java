package common.live.core.util;

import java.util.LinkedHashSet;
import java.util.Set;

// Gift sending: the receivers whose gift the server refused (kept for the session).
public class GiftSendUtil {
    public static final Set<String> failedReceivers = new LinkedHashSet<>();

    public static void recordFailedReceiver(String userId) {
        failedReceivers.add(userId);
    }
}
