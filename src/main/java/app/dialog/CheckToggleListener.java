/*
 * Flips the gift dialog's cancelable flag on each tap and changes the icon to match: check while
 * true, no_again while false. GiftDialogSaveListener later saves whatever value the flag holds.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.R;

import app.util.AppUtils;

public final class CheckToggleListener implements View.OnClickListener {

	public final GiftDialog state;
	public final ImageView imageView;

	@Override
	public final void onClick(View view) {
		state.cancelable = !state.cancelable;
		if (state.cancelable) {
			imageView.setImageDrawable(AppUtils.getDrawable(R.drawable.check));
		} else {
			imageView.setImageDrawable(AppUtils.getDrawable(R.drawable.no_again));
		}
	}

	public CheckToggleListener(GiftDialog state, ImageView imageView) {
		this.state = state;
		this.imageView = imageView;
	}
}
