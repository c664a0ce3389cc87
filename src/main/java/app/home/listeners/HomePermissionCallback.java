/*
 * Receives the camera permission result from the home screen and starts MatchActivity from the
 * fragment's context only if permission was granted.
 */
package app.home.listeners;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.ui.home.HomeFragment;
import com.gartevia.show.ui.home.MatchActivity;

import java.util.Objects;

public final class HomePermissionCallback implements BaseActivity.PermissionCallback {
    public final HomeFragment fragment;

    public HomePermissionCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onResult(boolean hasPermission) {
        // Throws NullPointerException when the fragment is null, whatever the permission outcome.
        Objects.requireNonNull(fragment);
        if (hasPermission) {
            MatchActivity.start(fragment.context);
        }
    }
}
