package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that is told which item is on screen, so that it can ask for more items at the end of the list.
 */
public abstract class LoadMoreBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void onLoadMoreClick(int position, View view);
}
