/*
 * Answers a permission result exactly as AccessChangeHintHandler does: true to the callback when
 * granted, otherwise a toast built from permission_hint and the access_and_change label, followed
 * by false.
 */
package app.mvp;

import android.content.Context;

import com.gartevia.show.R;
import com.tbruyelle.rxpermissions3.Permission;
import com.gartevia.show.base.BaseActivity;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class AccessChangeRetryHandler implements Consumer<Object> {
    public final BaseActivity activity;
    public final BaseActivity.PermissionCallback callback;

    public AccessChangeRetryHandler(BaseActivity activity, BaseActivity.PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The rationale branch and the final else run identical steps, so a permanent denial and a
     * first denial look the same to the callback.
     */
    @Override
    public final void accept(Object result) {
        BaseActivity.PermissionCallback callback = this.callback;
        // The cast requires Permission emissions; another type fails here with ClassCastException.
        Permission permission = (Permission) result;
        if (permission.granted) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            Context context = activity.context;
            AppUtils.showToast(context,
                    String.format(context.getString(R.string.permission_hint), activity.context.getString(R.string.access_and_change)));
            if (callback != null) {
                callback.onResult(false);
            }
        } else {
            Context context = activity.context;
            AppUtils.showToast(context,
                    String.format(context.getString(R.string.permission_hint), activity.context.getString(R.string.access_and_change)));
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
