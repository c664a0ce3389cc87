/*
 * Places a video call to the featured V2 page's current entry, fragment.listBean, after logging
 * the same analytics event as the first featured page. Without permission, it asks MainActivity
 * for camera permission and makes the call only on a grant.
 */
package app.home.listeners;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.MainActivity;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.home.FeaturedV2Fragment;

import app.util.AppUtils;

public class FeaturedV2CallClickListener implements View.OnClickListener {
    public final FeaturedV2Fragment fragment;

    public FeaturedV2CallClickListener(FeaturedV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FirebaseAnalytics.getInstance(fragment.context).logEvent("Click_Feature_Call", null);

        if (AppUtils.checkPermission(3, fragment.context)) {
            fragment.presenter.sendCall(fragment.listBean, fragment. getActivity());
        } else {//申请权限
            ((MainActivity) fragment.getActivity()).requestCameraPermission(new BaseActivity.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        fragment.presenter.sendCall(fragment.listBean, fragment. getActivity());
                    }
                }
            });
        }
    }
}
