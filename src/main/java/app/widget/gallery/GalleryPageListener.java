package app.widget.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.view.gallery.GalleryLayoutManager;

/**
 * Selection listener of GalleryDialog's carousel: the images are only shown, so a centred item
 * needs no further action.
 */
public class GalleryPageListener implements GalleryLayoutManager.OnItemSelectedListener {
    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position) {
    }
}
