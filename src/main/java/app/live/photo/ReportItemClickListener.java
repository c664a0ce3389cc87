/*
 * Forwards a tap on a report row to the adapter's listener with the bound position, or does
 * nothing when no listener is set.
 */
package app.live.photo;

import android.view.View;

public class ReportItemClickListener implements View.OnClickListener {
    public final ReportAdapter adapter;
    public final int position;

    public ReportItemClickListener(ReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one registered after binding still receives taps.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}
