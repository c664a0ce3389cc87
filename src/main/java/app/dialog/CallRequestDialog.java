/*
 * Shows an incoming call request at the top of the screen during a live stream, with the caller's
 * avatar and nickname and answer and reject buttons. When laid out, it starts two 31-tick RxJava
 * sequences and makes the device vibrate. Dismissing the dialog disposes both sequences and stops
 * the vibration. sendAnswer posts the reply to interface 6005; CallAcceptCallback and
 * ImSendCallback carry on from there, reading userInfo, liveCallback and the answer button from
 * this dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserInfoBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.PositionedDialog;
import app.net.ApiClient;
import app.util.CallLogUtil;
import app.util.LiveUiUtil;
import app.util.NoopConsumer;
import app.util.OffsetSubtractor;
import app.util.VibrationCanceler;
import app.util.ImageLoader;
import app.widget.LoadingDialog;

/**
 * 视频
 */
public class CallRequestDialog extends PositionedDialog {
    public UserInfoBean userInfo;
    public TRtcBean trtcBean;

    public Disposable timer;

    public ActionCallback liveCallback;
    public static final int NO_STATE = 0;

    public CallRequestDialog(Context context, TRtcBean trtcBean,
                             UserInfoBean userInfo) {
        super(context, R.layout.dialog_live_call, Gravity.TOP, 50, 0.9);
        this.trtcBean = trtcBean;
        this.userInfo = userInfo;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        final ImageView iv_headImg = findViewById(R.id.iv_headImg);
        TextView tv_nick = findViewById(R.id.tv_nick);
        ImageLoader.getInstance().loadImage(context, iv_headImg, trtcBean.getIm_custom_imagefrom());
        tv_nick.setText(trtcBean.getIm_custom_nickfrom());


        findViewById(R.id.iv_answer).setOnClickListener(new CallAnswerClickListener(this));

        findViewById(R.id.iv_reject).setOnClickListener(new CallRejectClickListener(this));

        // intervalRange(0, 31, 0, 1, SECONDS) emits 0 to 30, the first value at once and then one
        // per second, so it completes about 30 seconds after layout. Only completion has an effect
        // here: it runs CallTimeoutRejectTask. Disposing the timer on dismiss keeps that
        // completion from firing.
        timer = Observable.intervalRange(0, 31, 0, 1, TimeUnit.SECONDS).map(ApplyTimeMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpConsumer.INSTANCE, Throwable::printStackTrace, new CallTimeoutRejectTask(this));
        //添加震动
        Activity activity = (Activity) context;
        // A second 30-second sequence, kept in the static LiveUiUtil.pendingTask, runs
        // VibrationCanceler when it completes.
        LiveUiUtil.pendingTask = Observable.intervalRange(0, 31, 0, 1, TimeUnit.SECONDS).map(new OffsetSubtractor(30)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoopConsumer.INSTANCE, Throwable::printStackTrace, VibrationCanceler.INSTANCE);
        LiveUiUtil.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (LiveUiUtil.vibrator != null && LiveUiUtil.vibrator.hasVibrator()) {
            // From API 31 on, a single 30000 ms pulse at amplitude 200 is used. Older versions get
            // a pattern of 100 ms off and 200 ms on, repeated from index 0 until cancel() is
            // called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(30000, 200);
                LiveUiUtil.vibrator.vibrate(vibrationEffect);
            } else {
                long[] pattern = {100, 200};
                LiveUiUtil.vibrator.vibrate(pattern, 0);
            }
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The vibrator and pendingTask live in static LiveUiUtil fields and are nulled
                // after cleanup, so a second dismissal finds nothing to cancel.
                if (timer != null) {
                    timer.dispose();
                }
                if (null != LiveUiUtil.vibrator) {
                    LiveUiUtil.vibrator.cancel();
                    LiveUiUtil.vibrator = null;
                }
                if (null != LiveUiUtil.pendingTask) {
                    LiveUiUtil.pendingTask.dispose();
                    LiveUiUtil.pendingTask = null;
                }
            }
        });
    }

    /**
     * Shows a loading dialog through the inherited callback field, creating it on first use. Any
     * exception while showing it is ignored, so the request is still sent. CallAcceptCallback
     * carries every argument on to the response handling.
     */
    public void sendAnswer(int userIdFrom, int recordId, int isPayer, int reply, Context context, UserInfoBean userInfo) {
        try {
            if (null == callback)
                callback = new LoadingDialog(this.context);
            callback.showLoading();
        } catch (Exception ignored) {
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userIdFrom", userIdFrom);
            jsonObject.put("recordId", recordId);
            jsonObject.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallLogUtil.submitCallLogDetail(recordId, String.valueOf(userInfo.getId()),
                "直播中接受通话邀请,开始请求接口====6005");
        ApiClient client = new ApiClient();
        client.requestInterface(jsonObject, 6005,
                new CallAcceptCallback(this, reply, userInfo, recordId, userIdFrom, isPayer, context));
    }

    public void setLiveCallback(ActionCallback callback) {
        liveCallback = callback;
    }

    /**
     * Sends reply code 2 with the caller id, record id and payer flag taken from the TRtc
     * parameters; CallAcceptCallback treats reply 2 as a busy-line response.
     */
    public void answer() {
        sendAnswer(trtcBean.getParam().getUserid_from(), trtcBean.getParam().getRecordId(), trtcBean.getParam().getTrtc_ispayer(), 2, context, userInfo);
    }
}
