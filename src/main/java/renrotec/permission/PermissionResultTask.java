/*
 * Runs after the permission screen returns. It checks the current permission state, hands the
 * result to the static callback and removes the fragment.
 */
package renrotec.permission;

import android.app.Activity;

import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.lzf.easyfloat.permission.PermissionUtils.PermissionFragment;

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
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so nothing runs and the callback stays registered.
        if (activity != null) {
            boolean value = PermissionUtils.checkPermission(activity);
            String msg = "PermissionFragment onActivityResult: " + value;
            String msgText = msg.toString();
            OnPermissionResult callback = PermissionFragment.callback;
            if (callback != null) {
                callback.permissionResult(value);
            }
            // Clearing the shared callback makes each registered callback fire at most once.
            PermissionFragment.callback = null;
            // commitAllowingStateLoss lets removal proceed even after the activity has saved its
            // state.
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
