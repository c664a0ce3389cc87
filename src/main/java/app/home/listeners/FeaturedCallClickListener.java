/*
 * Starts a video call to the room currently shown on the featured page, logging an analytics click
 * first. When the permission check fails, it asks MainActivity for camera permission and places
 * the same call only if the user grants it.
 */
package app.home.listeners;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.MainActivity;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.home.FeaturedFragment;

import app.util.AppUtils;

public class FeaturedCallClickListener implements View.OnClickListener {
    public final FeaturedFragment fragment;

    public FeaturedCallClickListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FirebaseAnalytics.getInstance(fragment.context).logEvent("Click_Feature_Call", null);

        if (AppUtils.checkPermission(3, fragment.context)) {
            fragment.presenter.sendCall(fragment.currentRoom, fragment. getActivity());
        } else {//申请权限
            ((MainActivity) fragment.getActivity()).requestCameraPermission(new BaseActivity.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        fragment.presenter.sendCall(fragment.currentRoom, fragment. getActivity());
                    }
                }
            });
        }
    }
}
