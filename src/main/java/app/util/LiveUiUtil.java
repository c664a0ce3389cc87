package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.agora.AgoraVoiceActivity;
import com.gartevia.show.ui.agora.CallInvitedActivity;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;
import com.gartevia.show.ui.home.MatchActivity;
import com.gartevia.show.ui.live.LiveVideoPageActivity;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;
import com.gartevia.show.ui.setting.vip.VIPActivity;

import app.dialog.RechargeDialog;
import app.common.helper.util.StringUtils;

public class LiveUiUtil {

    public static long lastClickTime;
    /**
     * 震動實體
     */
    public static Vibrator vibrator;

    public static io.reactivex.rxjava3.disposables.Disposable pendingTask;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean canShowDialog(Context context, Dialog dialog) {
        if (ActivityStack.getInstance().containsActivity(AgoraVideoActivity.class) ||
                ActivityStack.getInstance().containsActivity(ZeGoVideoActivity.class) ||
                ActivityStack.getInstance().containsActivity(AgoraVoiceActivity.class) ||
                ActivityStack.getInstance().containsActivity(CallInvitedActivity.class) ||
                ActivityStack.getInstance().containsActivity(LiveVideoPageActivity.class) ||
                ActivityStack.getInstance().containsActivity(TopUpV2Activity.class) ||
                ActivityStack.getInstance().containsActivity(VIPActivity.class) ||
                ActivityStack.getInstance().containsActivity(MatchActivity.class) ||
                (dialog != null && dialog.isShowing()) ||
                (RechargeDialog.getInstance(context, false) != null && RechargeDialog.getInstance(context, false).isShowing())) {
            return false;
        }
        return true;
    }

    public static boolean isSafeSearchEnabled() {
        //SAVE_SAFE_SEARCH
        int state = (int) SpUtil.get("SAVE_SAFE_SEARCH", -1);
        boolean openState = false;
        if (state == -1) {
            //默认未设置的
            if (StringUtils.getSafeSearchDefault(MyApplication.instance) == 1) {
                openState = false;
            } else {
                openState = true;
            }
        } else {
            if (state == 1) {
                openState = false;
            } else {
                openState = true;
            }
        }
        return openState;
    }
}
