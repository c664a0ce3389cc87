package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class OpenLiveDialog extends PositionedDialog {
	public OpenLiveDialog(Context context) {
		super(context, R.layout.dialog_open_live, Gravity.BOTTOM, 1.0d);
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		setCanceledOnTouchOutside(true);
		findViewById(R.id.tv_live).setOnClickListener(new LiveOptionClickListener(this));
		findViewById(R.id.tv_party).setOnClickListener(new PartyClickListener(this));
		findViewById(R.id.tv_cancel).setOnClickListener(new OpenLiveCancelListener(this));
	}
}
