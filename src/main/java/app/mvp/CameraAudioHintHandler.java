/*
 * Maps one RxPermissions result to a callback answer for a camera, audio and storage request. A
 * grant reports true. A refusal shows one toast whose single argument lists all three labels and
 * then reports false, whether or not a rationale is due. The activity provides the context used
 * for every string lookup and for the toast.
 */
package app.mvp;

import android.content.Context;

import com.gartevia.show.R;
import com.tbruyelle.rxpermissions3.Permission;
import com.gartevia.show.base.BaseActivity;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class CameraAudioHintHandler implements Consumer<Object> {
    public final BaseActivity activity;
    public final BaseActivity.PermissionCallback callback;

    public CameraAudioHintHandler(BaseActivity activity, BaseActivity.PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // Granted: report success; otherwise show a hint listing camera, audio and storage permissions.
    @Override
    public final void accept(Object result) {
        BaseActivity.PermissionCallback callback = this.callback;
        // Assumes a Permission emission; any other object throws ClassCastException here.
        Permission permission = (Permission) result;
        if (permission.granted) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            Context context = activity.context;
            // The format is read once; its one argument is the comma-joined labels access_camera,
            // record_audio and access_and_change, giving the form "A,B,C" with no spaces.
            String hintFormat = context.getString(R.string.permission_hint);
            Object[] args = new Object[1];
            StringBuilder builder = new StringBuilder();
            builder.append(activity.context.getString(R.string.access_camera)).append(",");
            builder.append(activity.context.getString(R.string.record_audio)).append(",");
            // No trailing comma after the last label, because toString follows its append
            // directly.
            args[0] = builder.append(activity.context.getString(R.string.access_and_change)).toString();
            AppUtils.showToast(context, String.format(hintFormat, args));
            if (callback != null) {
                callback.onResult(false);
            }
        } else {
            // Repeats the rationale branch step for step, so both kinds of refusal produce the
            // same toast and a false result.
            Context context = activity.context;
            String hintFormat = context.getString(R.string.permission_hint);
            Object[] args = new Object[1];
            StringBuilder builder = new StringBuilder();
            builder.append(activity.context.getString(R.string.access_camera)).append(",");
            builder.append(activity.context.getString(R.string.record_audio)).append(",");
            args[0] = builder.append(activity.context.getString(R.string.access_and_change)).toString();
            AppUtils.showToast(context, String.format(hintFormat, args));
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
