/*
 * Stand-in for EasyFloat's overlay permission helper (com.lzf.easyfloat, not served): checks
 * Settings.canDrawOverlays, and asks for it by opening the system's overlay settings from a
 * headless fragment, answering when the user comes back.
 */
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {
    private static final int REQUEST_CODE = 199;
    private static final String TAG = "EasyFloatPermission";

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (checkPermission(activity) || !(activity instanceof FragmentActivity)) {
            result.permissionResult(checkPermission(activity));
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        PermissionFragment.callback = result;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
    }

    public static class PermissionFragment extends Fragment {
        public static OnPermissionResult callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && callback != null) {
                callback.permissionResult(checkPermission(requireContext()));
                callback = null;
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
