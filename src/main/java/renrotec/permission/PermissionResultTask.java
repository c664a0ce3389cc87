package renrotec.permission;

import android.app.Activity;

import renrotec.callback.PermissionCallback;

/**
 * PermissionResultTask：通知结果
 */
public final class PermissionResultTask implements Runnable {
    public final PermissionFragment fragment;

    public PermissionResultTask(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PermissionFragment permissionFragment = this.fragment;
        Activity activity = permissionFragment.getActivity();
        if (activity != null) {
            boolean value = PermissionUtils.checkPermission(activity);
            String msg = "PermissionFragment onActivityResult: " + value;
            String msgText = msg.toString();
            PermissionCallback callback = PermissionFragment.callback;
            if (callback != null) {
                callback.onResult(value);
            }
            PermissionFragment.callback = null;
            permissionFragment.getFragmentManager().beginTransaction().remove(permissionFragment).commitAllowingStateLoss();
        }
    }
}
