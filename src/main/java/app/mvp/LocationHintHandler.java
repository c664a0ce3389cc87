package app.mvp;

import android.content.Context;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import app.util.AppUtils;

public final class LocationHintHandler implements h.b.a.e.c {
    public final BaseActivity activity;
    public final BaseActivity.PermissionCallback callback;

    public LocationHintHandler(BaseActivity activity, BaseActivity.PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity activity = this.activity;
        BaseActivity.PermissionCallback callback = this.callback;
        g.y.a.e_2 permission = (g.y.a.e_2) obj;
        if (permission.b_3) {
            if (callback != null) {
                callback.onResult(false);
            }
        } else if (permission.c) {
            Context context = activity.context;
            AppUtils.showToast(context, String.format(context.getString(R.string.permission_hint), activity.context.getString(R.string.get_location)));
            if (callback != null) {
                callback.onResult(false);
            }
        } else {
            Context context = activity.context;
            AppUtils.showToast(context, String.format(context.getString(R.string.permission_hint), activity.context.getString(R.string.get_location)));
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
