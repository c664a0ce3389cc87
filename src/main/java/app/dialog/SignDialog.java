package app.dialog;

import android.app.Activity;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.SignListBean;

import java.util.List;

import app.adapter.SignAdapter;
import app.mvp.PositionedDialog;

/**
 * 签到日历：未签到时由 MainPresenter.loadSign 打开，按钮去任务页签到
 */
public class SignDialog extends PositionedDialog {
	public List<SignListBean> signList;
	public int signDay;

	public SignDialog(Activity activity, List<SignListBean> signList, int signDay) {
		super(activity, R.layout.dialog_sign, Gravity.CENTER);
		this.signList = signList;
		this.signDay = signDay;
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		setCanceledOnTouchOutside(true);
		RecyclerView recyclerView = findViewById(R.id.rv);
		GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return position == signList.size() - 1 ? 2 : 1;
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(new SignAdapter(signList, signDay));
		findViewById(R.id.tv_sign).setOnClickListener(new TaskJumpListener(this));
	}
}
