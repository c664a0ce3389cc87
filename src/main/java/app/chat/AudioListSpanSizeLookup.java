/*
 * Span lookup for the two-column audio list grid: each data item takes one column, and the
 * position equal to the list size, just past the last item, takes the full span count. With 5
 * items, positions 0 to 4 get 1 and position 5 gets 2.
 */
package app.chat;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belbetor.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.gartevia.show.ui.live.AudioListFragment;

public class AudioListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AudioListFragment fragment;
    public final XGridLayoutManager manager;

    public AudioListSpanSizeLookup(AudioListFragment fragment, XGridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        return position == fragment.audioList.size() ? manager.getSpanCount() : 1;
    }
}
