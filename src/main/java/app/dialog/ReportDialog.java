/*
 * A bottom list of report reasons for one user, opened from a ReportTypeDialog. Choosing any row
 * but the last shows a loading dialog. After 2000 ms a Handler task stops loading, shows a success
 * toast and saves the user to the local black list. It also posts an EventBusBean for that user,
 * finishes UserInfoActivity, and closes this dialog and its parent. The last row only dismisses
 * this dialog.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.BlackListBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.ui.home.UserInfoActivity;

import java.util.ArrayList;

import app.live.photo.ReportAdapter;
import app.mvp.PositionedDialog;
import app.util.ActivityStack;
import app.util.ToastHelper;
import app.widget.LoadingDialog;
import app.util.AppUtils;

public class ReportDialog extends PositionedDialog {
    public String reportUserId;
    public String reportRoomId;
    public String reportNick;
    public LoadingDialog loadingDialog;
    public ReportTypeDialog parentDialog;

    public ReportDialog(@NonNull Activity activity,String userId,String roomId,String nick, ReportTypeDialog parentDialog) {
        super(activity, R.layout.dialog_report, Gravity.BOTTOM);
        reportUserId = userId;
        reportRoomId = roomId;
        reportNick = nick;
        this.parentDialog = parentDialog;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        RecyclerView gridRv = findViewById(R.id.rlv_report);
        gridRv.setLayoutManager(new LinearLayoutManager(context));

        //适配器
        ReportAdapter adapter =new ReportAdapter(context);
        gridRv.setAdapter(adapter);

        //数据
        ArrayList<String> list=new ArrayList<>();

        // Order matters: the click handler treats position 5, the sixth entry, as the cancel row.
        // Adding or reordering entries must keep cancel last or change that index.
        list.add(context.getString(R.string.political));
        list.add(context.getString(R.string.porn));
        list.add(context.getString(R.string.plagiarism));
        list.add(context.getString(R.string.spam));
        list.add(context.getString(R.string.other));
        list.add(context.getString(R.string.cancel_));

        adapter.items = list;
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new ReportAdapter.ReportItemListener() {
            @Override
            public void onItemSelected(int position) {
                if (position != 5) {
                    showLoading();
                    // 模拟提交，2秒后提示举报成功
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner is stopped first, before the toast, the event and the
                            // dialogs closing.
                            invokeCallback();
                            ToastHelper.showShortToast(context.getString(R.string.report_success));
                            BlackListBean bean = new BlackListBean(reportNick, reportRoomId, reportUserId, true);
                            AppUtils.saveBlackList(reportUserId, bean);
                            EventBusBean messageBean = new EventBusBean(reportUserId, 1009);
                            org.greenrobot.eventbus.EventBus.getDefault().post(messageBean);
                            ActivityStack.getInstance().finishActivity(UserInfoActivity.class);

                            // parentDialog may be null when none was passed in; then only this
                            // dialog closes.
                            if (null != parentDialog) {
                                parentDialog.dismiss();
                            }
                            dismiss();
                        }

                    }, 2000);
                }else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Creates the LoadingDialog once and reuses it on later selections. Any exception from
     * creating or starting it is caught and dropped, so the delayed task still runs.
     */
    public void showLoading()
    {
        try {
            if (loadingDialog==null)
            {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.startLoading();
        }catch (Exception e)
        {

        }
    }

    /**
     * Stops the spinner. It returns quietly if showLoading never ran and swallows any exception
     * from stopLoading.
     */
    @Override
    public void invokeCallback()
    {
        try {
            if (loadingDialog==null)
            {
                return;
            }
            loadingDialog.stopLoading();
        }catch (Exception e)
        {

        }
    }
}
