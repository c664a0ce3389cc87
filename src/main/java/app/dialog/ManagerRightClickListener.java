/*
 * Switches the manager dialog to its right tab. It highlights that tab, hides the manager list,
 * and requests the current user's list; LvbListCallback delivers the result to the dialog.
 */
package app.dialog;

import android.view.View;

import com.gartevia.show.base.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

public final class ManagerRightClickListener implements View.OnClickListener {
	public final LiveManagerDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.highlightTab(dialog.rightText, dialog.rightLine);
		dialog.rightLine.setVisibility(View.VISIBLE);
		// managerList may not exist yet, so it is hidden only when present.
		if (dialog.managerList != null) {
			dialog.managerList.setVisibility(View.INVISIBLE);
		}
		try {
			JSONObject json = new JSONObject();
			// The current user's id is sent as anchorId.
			json.put("anchorId", MyApplication.instance.getUserDataBean().getUserId());
			new ApiClient().requestInterface(json, 6026, new LvbListCallback(dialog));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ManagerRightClickListener(LiveManagerDialog dialog) {
		this.dialog = dialog;
	}
}
