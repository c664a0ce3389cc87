package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

/**
 * 主播每日首次打开：去开播
 */
public class GoLiveDialog extends PositionedDialog {
	public GoLiveDialog(Context context) {
		super(context, R.layout.dialog_go_live, Gravity.CENTER);
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		setCanceledOnTouchOutside(true);
		findViewById(R.id.tv_confirm).setOnClickListener(new LiveStartClickListener(this));
	}
}
