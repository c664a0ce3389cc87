/*
 * Selects one guard period row. It records the row's position as the adapter's selection, passes
 * the row's guard to the adapter's listener if one is set, and redraws all rows.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.bean.GuardList;

public class GuardTimeClickListener implements View.OnClickListener {
    public final GuardTimeAdapter adapter;
    public final GuardList.Guard guard;
    public final int position;

    public GuardTimeClickListener(GuardTimeAdapter guardTimeAdapter, int position, GuardList.Guard guard) {
        this.adapter = guardTimeAdapter;
        this.position = position;
        this.guard = guard;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemSelected(this.guard);
        }
        // A full refresh is needed because the previously highlighted row must also be rebound to
        // lose its highlight.
        this.adapter.notifyDataSetChanged();
    }
}
