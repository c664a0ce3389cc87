/*
 * Click handler that switches a PriceDialog to its second tab. It sets offsetValue to 2, shows the
 * second tab indicator and panel while hiding the first, and greys the first label while turning
 * the second black.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.view.SelectorView;

import app.util.AppUtils;

public final class TabSwitchListener implements View.OnClickListener {
    public final PriceDialog tabHolder;
    public final View firstTabView;
    public final View secondTabView;
    public final SelectorView firstPanel;
    public final SelectorView secondPanel;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public TabSwitchListener(PriceDialog tabHolder, View firstTabView, View secondTabView, SelectorView firstPanel, SelectorView secondPanel, TextView firstLabel, TextView secondLabel) {
        this.tabHolder = tabHolder;
        this.firstTabView = firstTabView;
        this.secondTabView = secondTabView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final void onClick(View view) {
        // offsetValue is the only dialog field changed; everything else is view state on the
        // references passed to the constructor, so repeated clicks leave the same result.
        tabHolder.offsetValue = 2;
        // The indicator uses INVISIBLE so it keeps its space, while the panel below uses GONE so
        // the second panel takes the first one's place.
        firstTabView.setVisibility(View.INVISIBLE);
        secondTabView.setVisibility(View.VISIBLE);
        firstPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.VISIBLE);
        firstLabel.setTextColor(AppUtils.getColor(R.color.colorFF9c9c9c));
        secondLabel.setTextColor(AppUtils.getColor(R.color.black));
    }
}
