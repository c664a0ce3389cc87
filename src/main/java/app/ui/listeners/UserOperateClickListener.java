/*
 * Shows the report/block popup below the activity's report button. The popup is stored on the
 * activity so the report and block listeners can dismiss it. It is built only on the first click,
 * from the content view inflated on that click, and reused afterwards.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.VideoActivity;

public final class UserOperateClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public UserOperateClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.popup_user_info_operate, null);
        TextView tvReport = contentView.findViewById(R.id.tv_report);
        TextView tvBlock = contentView.findViewById(R.id.tv_block);

        if (activity.popupWindow == null) {
            float density = activity.getResources().getDisplayMetrics().density;
            // Converts 100 dp to pixels, rounded to nearest: at density 2.0, 100 * 2 + 0.5 =
            // 200.5, which truncates to 200.
            int width = (int) (100 * density + 0.5f);
            activity.popupWindow = new PopupWindow(contentView,
                    width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        activity.popupWindow.showAsDropDown(activity.reportButton);

        tvReport.setOnClickListener(new ReportOptionClickListener(activity));
        tvBlock.setOnClickListener(new BlockUserClickListener(activity));
    }
}
