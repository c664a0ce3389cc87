/*
 * Lets the user pick a guard period from a list of priced options. Each row shows the period,
 * built from the item value and a unit word, along with its gold price, and the row at
 * selectedPosition gets the highlighted background. Taps go through GuardTimeClickListener, which
 * updates selectedPosition and tells listener. setOnItemClickListener reports the first option at
 * once, so the caller starts in step with the row highlighted by default.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GuardList;

import java.util.List;

public class GuardTimeAdapter extends RecyclerView.Adapter {
    public OnItemSelectListener listener;
    /**
     * Starts at 0, which matches the first guard that setOnItemClickListener reports.
     */
    public int selectedPosition = 0;
    public List<GuardList.Guard> guards;

    public interface OnItemSelectListener {
        void onItemSelected(GuardList.Guard guard);
    }

    public class TimeHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView gold;
        public TextView time;

        public TimeHolder(View view) {
            super(view);
            this.container = (ConstraintLayout) view.findViewById(R.id.ct);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            this.gold = (TextView) view.findViewById(R.id.tv_gold);
        }
    }

    public GuardTimeAdapter(List<GuardList.Guard> guards) {
        this.guards = guards;
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor directly, so changes to that list show up on
        // the next refresh.
        return this.guards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TimeHolder timeHolder = (TimeHolder) holder;
        StringBuffer sb = new StringBuffer();
        GuardList.Guard guard = this.guards.get(i);
        StringBuffer buffer = sb.append(guard.getItemValue());
        int itemUnit = guard.getItemUnit();
        // Unit 1 gives day, 2 week, 3 or 4 month and anything else year. The unit is appended with
        // no space, so value 3 with unit 2 reads "3week".
        buffer.append(itemUnit == 1 ? "day" : itemUnit == 2 ? "week" : itemUnit == 3 || itemUnit == 4 ? "month" : "year");
        timeHolder.time.setText(sb.toString());
        timeHolder.gold.setText(String.valueOf(guard.getItemGold()));
        // Only the selected row gets bg_guard and all others get bg_guard1, so a rebind after a
        // selection change moves the highlight.
        if (this.selectedPosition == i) {
            timeHolder.container.setBackgroundResource(R.drawable.bg_guard);
        } else {
            timeHolder.container.setBackgroundResource(R.drawable.bg_guard1);
        }
        // The listener keeps the binding position i and this guard for use when the row is tapped.
        timeHolder.itemView.setOnClickListener(new GuardTimeClickListener(this, i, guard));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent);
    }

    public TimeHolder createHolder(ViewGroup viewGroup) {
        return new TimeHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_guard_time, viewGroup, false));
    }

    /**
     * Stores the listener, then calls it right away with the first guard when the list has
     * entries. A null or empty list reports nothing.
     */
    public void setOnItemClickListener(OnItemSelectListener onItemSelectListener) {
        this.listener = onItemSelectListener;
        if (this.guards != null && !this.guards.isEmpty()) {
            onItemSelectListener.onItemSelected(this.guards.get(0));
        }
    }
}
