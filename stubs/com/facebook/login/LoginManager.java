// Stand-in for the Facebook SDK (its login and share need the Facebook app or web and a registered app id, absent here): login and share end cancelled.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/** Facebook login: the login page cannot be shown here, so every login attempt ends with onCancel(). */
public class LoginManager {
    public static final int REQUEST_CODE_LOGIN = 64206;
    private static final LoginManager instance = new LoginManager();

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private CallbackManager.Impl callbackManager;

    public static LoginManager getInstance() {
        return instance;
    }

    public LoginManager setLoginBehavior(LoginBehavior behavior) {
        loginBehavior = behavior;
        return this;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        callbackManager = (CallbackManager.Impl) manager;
        callbackManager.register(REQUEST_CODE_LOGIN, callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        CallbackManager.Impl manager = callbackManager;
        if (manager == null) return;
        new Handler(Looper.getMainLooper()).post(() -> manager.onActivityResult(REQUEST_CODE_LOGIN, Activity.RESULT_CANCELED, null));
    }

    public void logOut() {
    }
}
