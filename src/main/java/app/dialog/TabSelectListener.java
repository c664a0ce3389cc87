/*
 * Selects the first of two price tabs. It sets the dialog's offsetValue to 1, shows the first
 * tab's indicator and list, and hides the second tab's. The first label turns black and the second
 * grey.
 */
package app.dialog;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.view.SelectorView;

import app.util.AppUtils;

public final class TabSelectListener implements View.OnClickListener {
	public final PriceDialog dialog;

	public final View tabOneView;

	public final View tabTwoView;

	public final SelectorView tabOneList;

	public final SelectorView tabTwoList;

	public final TextView tabOneLabel;

	public final TextView tabTwoLabel;

	@Override
	public final void onClick(View view) {
		// The SelectorView fields are held as ScrollView here, so SelectorView must extend
		// ScrollView.
		// SelectItemClickListener reads this value to take the option from firstList rather than
		// secondList.
		dialog.offsetValue = 1;
		tabOneView.setVisibility(View.VISIBLE);
		tabTwoView.setVisibility(View.INVISIBLE);
		tabOneList.setVisibility(View.VISIBLE);
		// The second list is GONE and takes no space, while the second indicator is only INVISIBLE
		// and keeps its place.
		tabTwoList.setVisibility(View.GONE);
		tabOneLabel.setTextColor(AppUtils.getColor(R.color.black));
		tabTwoLabel.setTextColor(AppUtils.getColor(R.color.colorFF9c9c9c));
	}

	public TabSelectListener(PriceDialog dialog, View tabOneView, View tabTwoView, SelectorView tabOneList, SelectorView tabTwoList, TextView tabOneLabel, TextView tabTwoLabel) {
		this.dialog = dialog;
		this.tabOneView = tabOneView;
		this.tabTwoView = tabTwoView;
		this.tabOneList = tabOneList;
		this.tabTwoList = tabTwoList;
		this.tabOneLabel = tabOneLabel;
		this.tabTwoLabel = tabTwoLabel;
	}
}
