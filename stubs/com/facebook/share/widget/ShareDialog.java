// Stand-in for the Facebook SDK (its login and share need the Facebook app or web and a registered app id, absent here): login and share end cancelled.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** The share dialog cannot be shown here: each share ends with onCancel() (onError without a link). */
public class ShareDialog {
    public static final int REQUEST_CODE_SHARE = 64207;

    private final Activity activity;
    private CallbackManager.Impl callbackManager;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<Sharer.Result> callback) {
        callbackManager = (CallbackManager.Impl) manager;
        callbackManager.register(REQUEST_CODE_SHARE, callback);
    }

    public void show(ShareLinkContent content) {
        CallbackManager.Impl manager = callbackManager;
        if (manager == null) return;
        FacebookCallback<?> callback = manager.callbackFor(REQUEST_CODE_SHARE);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (content == null || content.getContentUrl() == null) callback.onError(new FacebookException("no link to share"));
            else manager.onActivityResult(REQUEST_CODE_SHARE, Activity.RESULT_CANCELED, null);
        });
    }
}
