/*
 * Click on a photo of the profile grid: hands the photo's position to the adapter's listener (the
 * profile screen), which picks a new photo for the empty slot or acts on the photo shown.
 */
package app.ui.setting.set;

import android.view.View;

public class ImagePreviewClickListener implements View.OnClickListener {
    public final ProfileImageAdapter adapter;
    public final int position;

    public ImagePreviewClickListener(ProfileImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onImageClick(position, view);
        }
    }
}
