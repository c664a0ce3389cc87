// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** The blacklist: messages from a blacklisted user are not delivered. */
public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    public void getBlackList(V2TIMValueCallback<List<String>> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        List<String> out;
        synchronized (m) {
            out = new ArrayList<>(m.blackList);
        }
        m.post(() -> { if (callback != null) callback.onSuccess(out); });
    }

    private void change(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        if (m.loginUser == null || userIDList == null) {
            int code = m.loginUser == null ? V2TIMManager.ERR_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS;
            m.post(() -> { if (callback != null) callback.onError(code, "cannot change the blacklist"); });
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (m) {
            for (String id : userIDList) {
                if (add) m.blackList.add(id);
                else m.blackList.remove(id);
                results.add(new V2TIMFriendOperationResult(id, 0));
            }
        }
        m.post(() -> { if (callback != null) callback.onSuccess(results); });
    }
}
