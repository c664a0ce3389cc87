/*
 * On click, asks MainActivity for camera permission with a HomePermissionCallback, which opens the
 * match screen if granted. The fragment's context must be a MainActivity.
 */
package app.home.listeners;

import android.view.View;

import com.gartevia.show.MainActivity;
import com.gartevia.show.ui.home.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public final void onClick(View view) {
        ((MainActivity) fragment.context).requestCameraPermission(new HomePermissionCallback(fragment));
    }
}
