/*
 * On click, asks the hosting MainActivity for camera permission with a
 * FeaturedV3PermissionCallback, which opens the match screen if it is granted. The cast throws
 * unless the fragment's context is a MainActivity.
 */
package app.home.listeners;

import android.view.View;

import com.gartevia.show.MainActivity;
import com.gartevia.show.ui.home.FeaturedV3Fragment;

public final class FeaturedV3ClickListener implements View.OnClickListener {
    public final FeaturedV3Fragment fragment;

    public FeaturedV3ClickListener(FeaturedV3Fragment featuredV3Fragment) {
        this.fragment = featuredV3Fragment;
    }

    public final void onClick(View view) {
        ((MainActivity) fragment.context).requestCameraPermission(new FeaturedV3PermissionCallback(fragment));
    }
}
