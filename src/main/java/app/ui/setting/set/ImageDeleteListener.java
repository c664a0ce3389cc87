/*
 * Deletes one profile photo on tap. It records the index on the ProfileActivity, asks that
 * activity's presenter to delete the photo by ID, then removes the entry from the adapter's own
 * copy and redraws.
 */
package app.ui.setting.set;

import android.view.View;

import com.gartevia.show.ui.setting.set.ProfileActivity;

public class ImageDeleteListener implements View.OnClickListener {
    public final ProfileImageAdapter adapter;
    public final int position;

    public ImageDeleteListener(ProfileImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        ProfileImageAdapter.OnImageClickListener listener = this.adapter.listener;
        int i = this.position;
        // The cast requires the adapter's listener to be a ProfileActivity; any other listener
        // throws ClassCastException.
        ProfileActivity profileActivity = (ProfileActivity) listener;
        profileActivity.selectedIndex = i;
        // The activity's images list and the adapter's copy must hold the same photo at this
        // position.
        profileActivity.presenter.deleteImg(profileActivity.images.get(i).getPhotoId());
        this.adapter.images.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
