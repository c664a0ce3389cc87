/*
 * Stand-in for the PullRecyclerView library's adapter (not served): one item layout bound by
 * convert() for each item, a click listener for the items, emptyView shown as the first, row-wide
 * item whenever it is set, and the list's empty view as the only, row-wide item while the list is empty.
 */
package widget.pull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_EMPTY = -1;

    public Context context;
    public List<T> items;
    public View emptyView;
    public View listEmptyView;
    public OnItemClickListener itemClickListener;
    private final int layoutId;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    /** Binds one item into its holder. */
    public abstract void convert(BaseViewHolder holder, T item);

    public void convert(BaseViewHolder holder, T item, int position) {
        convert(holder, item);
    }

    public void setOnRecyclerItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public boolean isEmptyViewShown() {
        return listEmptyView != null && (items == null || items.isEmpty());
    }

    /** The row-wide first item, or null: emptyView whenever set, else the list's empty view while the list is empty. */
    public View rowView() {
        return emptyView != null ? emptyView : isEmptyViewShown() ? listEmptyView : null;
    }

    private int offset() {
        return rowView() == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size()) + offset();
    }

    @Override
    public int getItemViewType(int position) {
        return position < offset() ? TYPE_EMPTY : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View row = rowView();
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(row);
        }
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, at - offset());
            }
        });
        // after the adapter's own listener, so one that convert() sets on the item stays
        convert(holder, items.get(position - offset()), position - offset());
    }
}
