package app.util;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;

public class CallbackManagerHolder {
    public static CallbackManagerHolder instance;

    public static interface LoginCallback {
        void loginResult(String name, String url, String id, String message);

        void onCancel();

        void onError(Exception error);
    }

    public static CallbackManager callbackManager;

    public static CallbackManagerHolder getInstance() {
        if (instance == null) {
            synchronized (CallbackManagerHolder.class) {
                if (instance == null) {
                    instance = new CallbackManagerHolder();
                }
            }
        }
        return instance;
    }
}
