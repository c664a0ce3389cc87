/*
 * Click handler for a GenderAdapter row: when the adapter has a listener it marks the clicked
 * position selected, redraws the list and reports a value to the listener; otherwise it does
 * nothing.
 */
package app.ai.chat.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final GenderAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int position = this.position;

        if (adapter.listener != null) {
            adapter.selected = position;
            adapter.notifyDataSetChanged();

            // the first two positions are reported with swapped values
            int newPosition;
            // For example, clicking row 0 reports 1 and row 1 reports 0, while row 2 and beyond
            // report their own position.
            if (position == 0) {
                newPosition = 1;
            } else if (position == 1) {
                newPosition = 0;
            } else {
                newPosition = position;
            }

            adapter.listener.onSelected(newPosition);
        }
    }

    public PositionClickListener(GenderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
