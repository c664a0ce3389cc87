/*
 * Handles the reply to a random-match start request. Success reads countDown in seconds and runs a
 * RandomMatchCountDownTimer with one-second ticks, stored on the activity. Error code -6000 opens
 * the recharge dialog. Every outcome dismisses the loading indicator first.
 */
package app.home.listeners;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.home.RandomMatchActivity;

import app.common.helper.util.StringUtils;
import app.dialog.RechargeDialog;
import app.net.ApiCallback;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RandomMatchStartCallback implements ApiCallback {
    public final RandomMatchActivity activity;

    public RandomMatchStartCallback(RandomMatchActivity activity) {
        this.activity = activity;
    }

    public void onError(int i, String str) {
        this.activity.dismissLoading();
        // Other error codes only dismiss loading, and isMatching stays as the permission callback
        // set it.
        if (i == -6000) {
            RechargeDialog instance = RechargeDialog.getInstance(this.activity.context, true);
            instance.show();
            // The activity is assigned after show(), so the dialog has no activity while it is
            // being shown.
            instance.activity = this.activity;
            StringUtils.appendGoldAndSend(MyApplication.instance, new StringBuilder(), "", instance);
        }
    }

    public void onSuccess(JSONObject response) {
        this.activity.dismissLoading();
        try {
            int countDown = response.getInt("countDown");
            Objects.requireNonNull(activity);
            // For example, countDown 30 gives a 30,000 ms timer ticking every 1,000 ms.
            RandomMatchCountDownTimer randomMatchCountDownTimer = new RandomMatchCountDownTimer(activity, (long) (countDown * 1000), 1000);
            randomMatchCountDownTimer.start();
            // The timer is stored on the activity so cancelCountDown can stop it later.
            activity.countDownTimer = randomMatchCountDownTimer;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
