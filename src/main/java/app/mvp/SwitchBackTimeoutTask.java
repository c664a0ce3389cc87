/*
 * Runs as an RxJava Action. It logs a fixed message under the AppStatus tag, sets the
 * application's backgroundTimeout flag and posts an EventBusBean on the default EventBus.
 */
package app.mvp;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;

import app.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public final class SwitchBackTimeoutTask implements io.reactivex.rxjava3.functions.Action {
    public final MyApplication application;

    public SwitchBackTimeoutTask(MyApplication application) {
        this.application = application;
    }

    // Marks the timeout and broadcasts it when the app was not brought back within 30 seconds.
    @Override
    public final void run() {
        LogUtil.log("AppStatus",
                "\u4e3b\u64ad\u5728\u8bed\u97f3\u623f\u6216\u8005\u76f4\u64ad\u95f4\u5207\u6362\u5230\u540e\u53f030\u79d2\u5185\u672a\u5207\u6362\u56de\u6765");
        // The flag is set before posting, so subscribers reacting to the event already see it as
        // true.
        application.backgroundTimeout = true;
        // The bean carries the same message text as the log entry, together with the number 1027.
        EventBusBean bean = new EventBusBean("\u4e3b\u64ad\u5728\u8bed\u97f3\u623f\u6216\u8005\u76f4\u64ad\u95f4\u5207\u6362\u5230\u540e\u53f030\u79d2\u5185\u672a\u5207\u6362\u56de\u6765",
                1027);
        EventBus.getDefault().post(bean);
    }
}
