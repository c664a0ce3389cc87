/*
 * Leads to the hot list. It dismisses the award dialog, closes TaskActivity, and passes an
 * EventBusBean carrying a tag string and code 1024 to n.b.a.c.b().f.
 */
package app.dialog;

import android.view.View;

import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.ui.setting.TaskActivity;

import app.util.ActivityStack;

/**
 * 去热门列表
 */
public final class HotListClickListener implements View.OnClickListener {
    public final AwardDialog dialog;
    @Override
    public final void onClick(View view) {
        String TAG = "首页切换到热门列表";
        int CODE = 1024;
        // The dialog is dismissed before the activity is closed and the event is posted.
        dialog.dismiss();
        ActivityStack.getInstance().closeActivity(TaskActivity.class);
        EventBusBean bean = new EventBusBean(TAG, CODE);
        org.greenrobot.eventbus.EventBus.getDefault().post(bean);
    }

    public HotListClickListener(AwardDialog dialog) {
        this.dialog = dialog;
    }
}
