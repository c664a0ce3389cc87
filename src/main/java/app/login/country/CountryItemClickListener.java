/*
 * Handles a tap on a CountryAdapter row. If the adapter has a click listener, it selects this row,
 * redraws all rows so only this one shows the check icon, and passes on the nation at the saved
 * position. Without a listener the tap does nothing.
 */
package app.login.country;

import android.view.View;

import com.gartevia.show.bean.NationBean;

public class CountryItemClickListener implements View.OnClickListener {

    public final CountryAdapter adapter;
    /**
     * The position is captured at bind time and indexes nations when the row is tapped.
     */
    public final int position;

    public CountryItemClickListener(CountryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            NationBean nation = adapter.nations.get(position);
            // the listener is the activity's own handler; hand the pick back to the activity
            adapter.clickListener.onCountryClick(nation);
        }
    }
}
