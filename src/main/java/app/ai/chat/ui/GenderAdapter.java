/*
 * RecyclerView adapter for four fixed gender labels. The row whose index equals selected gets a
 * stroked background and the other rows a plain one. Each bound row gets a PositionClickListener
 * that carries its position, so selection changes flow through that listener. The constructor
 * reports position 0 to the listener at once, although selected starts at 1.
 */
package app.ai.chat.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import java.util.ArrayList;
import java.util.List;

import app.common.helper.util.StringUtils;

public class GenderAdapter extends RecyclerView.Adapter {
    public List<String> genders;
    public OnGenderSelectedListener listener;
    /**
     * Index of the highlighted row; it starts at 1, which is "Female" in the list built below.
     */
    public int selected = 1;

    public class GenderViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LinearLayout layout;

        public GenderViewHolder(View view) {
            super(view);
            this.layout = (LinearLayout) view.findViewById(R.id.lin_bg);
            this.label = (TextView) view.findViewById(R.id.tv);
        }
    }

    public interface OnGenderSelectedListener {
        void onSelected(int position);
    }

    public GenderAdapter(OnGenderSelectedListener listener) {
        this.listener = listener;
        this.genders = new ArrayList<>();
        this.genders.add("Male");
        this.genders.add("Female");
        this.genders.add("Other");
        this.genders.add("Vacant");
        // The callback fires during construction, before the adapter is attached to any view, so
        // the listener must already accept position 0.
        listener.onSelected(0);
    }

    /**
     * Builds a holder from the item_gender layout; onCreateViewHolder uses it for every view type.
     */
    public GenderViewHolder createHolder(ViewGroup parent) {
        View view = StringUtils.inflate(parent, R.layout.item_gender, parent, false);
        return new GenderViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GenderViewHolder viewHolder = (GenderViewHolder) holder;
        // Each bind redraws the background from selected, so after selected changes the highlight
        // moves only once a notify call rebinds the rows.
        if (this.selected == position) {
            viewHolder.layout.setBackgroundResource(R.drawable.shape_radio_stoke_write_24);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.shape_radio_write_24);
        }
        viewHolder.label.setText(this.genders.get(position));
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.genders.size();
    }
}
