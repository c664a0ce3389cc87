/*
 * Receives the camera permission result for the third featured list and opens MatchActivity from
 * the fragment's context only when permission was granted.
 */
package app.home.listeners;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.ui.home.FeaturedV3Fragment;
import com.gartevia.show.ui.home.MatchActivity;

import java.util.Objects;

public final class FeaturedV3PermissionCallback implements BaseActivity.PermissionCallback {
    public final FeaturedV3Fragment fragment;

    public FeaturedV3PermissionCallback(FeaturedV3Fragment featuredV3Fragment) {
        this.fragment = featuredV3Fragment;
    }

    @Override
    public final void onResult(boolean hasPermission) {
        // Throws NullPointerException if no fragment was supplied, even when permission was
        // denied.
        Objects.requireNonNull(fragment);
        if (hasPermission) {
            MatchActivity.start(fragment.context);
        }
    }
}
