/*
 * Toggles one position in a PersonalityAdapter's selection list. A linear search finds its index;
 * an absent position is appended and a present one is removed. The whole list is then redrawn.
 */
package app.ai.chat.ui;

import android.view.View;

public final class ToggleSelectClickListener implements View.OnClickListener {
    public final PersonalityAdapter adapter;
    public final int position;

    public ToggleSelectClickListener(PersonalityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        while (true) {
            if (index >= adapter.selectedPositions.size()) {
                index = -1;
                break;
            }
            if (adapter.selectedPositions.get(index).intValue() == position) {
                break;
            }
            index++;
        }
        if (index == -1) {
            adapter.selectedPositions.add(Integer.valueOf(position));
        } else {
            // remove(int) drops by index, not by value; with selections [4, 1], clicking position
            // 1 finds index 1 and leaves [4].
            adapter.selectedPositions.remove(index);
        }
        adapter.notifyDataSetChanged();
    }
}
