// Stand-in for the Shumei anti-fraud SDK entry (vendor library, not served): holds its options and the server-id callback; collects and sends nothing.
package com.ishumei.smantifraud;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SmAntiFraud {
    /** The options the SDK was started with. */
    public static SmOption option = new SmOption();
    private static IServerSmidCallback serverIdCallback;

    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    public static class SmOption {
        private String appId;
        private Set<String> notCollect = new HashSet<>();

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public Set<String> getNotCollect() {
            return Collections.unmodifiableSet(notCollect);
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = new HashSet<>(notCollect);
        }
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }
}
