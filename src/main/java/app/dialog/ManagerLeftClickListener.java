/*
 * Switches the manager dialog to its left tab: it highlights the tab, shows its underline, and
 * reloads the managers through loadManagers.
 */
package app.dialog;

import android.view.View;

public final class ManagerLeftClickListener implements View.OnClickListener {
	public final LiveManagerDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.highlightTab(dialog.leftText, dialog.leftLine);
		dialog.leftLine.setVisibility(View.VISIBLE);
		dialog.loadManagers();
	}

	public ManagerLeftClickListener(LiveManagerDialog dialog) {
		this.dialog = dialog;
	}
}
