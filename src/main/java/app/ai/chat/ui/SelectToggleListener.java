/*
 * Toggles one row in the topic adapter's multi-selection on each click, then redraws all rows.
 */
package app.ai.chat.ui;

import android.view.View;

public final class SelectToggleListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final int position;

    public SelectToggleListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int index = -1;
        // A linear search finds where this position sits in the selection list, or leaves index at
        // -1 when it is absent.
        for (int i = 0; i < adapter.selectedPositions.size(); i++) {
            if (adapter.selectedPositions.get(i) == position) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            adapter.selectedPositions.add(position);
        } else {
            // Removal is by the found index. For example, with [2, 5] selected, clicking 5 gives
            // [2], and clicking 3 gives [2, 5, 3].
            adapter.selectedPositions.remove(index);
        }
        adapter.notifyDataSetChanged();
    }
}
