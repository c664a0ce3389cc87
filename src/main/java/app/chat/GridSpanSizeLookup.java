/*
 * Grid span lookup tied to the live list fragment and its layout manager, consulted on each layout
 * pass.
 */
package app.chat;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belbetor.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.gartevia.show.ui.live.LiveListFragment;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LiveListFragment fragment;
    public final XGridLayoutManager layoutManager;

    // The item right after the list entries spans the whole row
    @Override
    public int getSpanSize(int position) {
        // With 2 spans and 6 list items, positions 0 to 5 take one span each and position 6 takes
        // both. The list size is read live, so the full-width row moves as the list grows.
        return position == fragment.list.size() ? layoutManager.getSpanCount() : 1;
    }

    public GridSpanSizeLookup(LiveListFragment fragment, XGridLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }
}
