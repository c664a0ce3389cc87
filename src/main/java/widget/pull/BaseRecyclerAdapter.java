package widget.pull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters shown in a PullRecyclerView: the view shown for an empty list and the item click listener.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public View emptyView;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnRecyclerItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
