package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;
import app.util.ImageLoader;

public class AwardDialog extends PositionedDialog {
	public String imageUrl;
	public int count;

	public AwardDialog(Context context, String imageUrl, int count) {
		super(context, R.layout.dialog_sign_success, Gravity.CENTER);
		this.imageUrl = imageUrl;
		this.count = count;
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		TextView textView = (TextView) findViewById(R.id.tv_number);
		ImageView imageView = (ImageView) findViewById(R.id.iv);
		textView.setText(new StringBuilder("X").append(count).toString());
		ImageLoader.getInstance().loadImage(context, imageView, imageUrl);
		findViewById(R.id.iv_closeDialog).setOnClickListener(new AwardDismissClickListener(this));
		findViewById(R.id.tv_sign).setOnClickListener(new HotListClickListener(this));
	}
}
