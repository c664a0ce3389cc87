/*
 * Adapts a V2TIMCallback to ImActionCallback, dropping the error code and text.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMCallback;

public class ImResultCallback implements V2TIMCallback {
    public final ImActionCallback callback;

    public ImResultCallback(ImManager manager, ImActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        ConversationManager.getInstance();
        // On success the ConversationManager static instance is cleared before the caller is
        // notified.
        ConversationManager.instance = null;
        callback.onSuccess();
    }

    @Override
    public void onError(int code, String error) {
        callback.onError();
    }
}
