/*
 * Lists report reasons as text rows. Tapping a row's text passes its position to the registered
 * ReportItemListener through ReportItemClickListener. items stays null until set from outside and
 * counts as zero rows.
 */
package app.live.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> items;

    public interface ReportItemListener {
        public void onItemSelected(int position);
    }

    /**
     * Optional. ReportItemClickListener checks for null, so taps do nothing until a listener is
     * set.
     */
    public ReportItemListener listener;

    public ReportAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ReportItemListener listener) {
        this.listener = listener;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view; onCreateViewHolder delegates
     * here for its single row type.
     */
    public ReportViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_report, parent, false);
        return new ReportViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder h = (ReportViewHolder) holder;
        h.nameView.setText(items.get(position));
        // Only the text view takes clicks, not the whole row. The position is fixed at bind time.
        h.nameView.setOnClickListener(new ReportItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * 用于缓存控件，避免多次查找
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ReportViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_report_name);
        }
    }
}
