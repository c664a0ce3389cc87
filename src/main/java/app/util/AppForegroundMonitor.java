/*
 * Tracks whether the app is in the foreground by counting activities that have started but not
 * stopped. When the app goes to the background while LiveIngPresenter or LivePageAudioPresenter
 * has liveType 2, it starts a timer stored in MyApplication.backgroundTimer. When the app returns,
 * it disposes that timer and, if the backgroundTimeout flag is set, shows an idle dialog; it then
 * clears the flag.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import app.util.AppUtils;
import app.mvp.ApplicationHolder;
import app.mvp.IgnoreLongConsumer;
import app.mvp.RemainingSecondsFunction;
import app.mvp.SwitchBackTimeoutTask;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.presenter.LiveIngPresenter;
import com.gartevia.show.presenter.LivePageAudioPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AppForegroundMonitor {
    /**
     * Both transitions do nothing while this is null, and it must be an ApplicationHolder, because
     * the callbacks cast it to that type.
     */
    public ForegroundListener listener;


    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Moving between activities starts the new one before stopping the old one, so the count
        // stays above zero and no transition fires.
        public int appCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            appCount++;
            // Only the step from 0 to 1 counts as coming to the foreground; later starts just
            // raise the count.
            if (appCount == 1) {
                //从后台切到了前台
                if (listener != null) {
                    ApplicationHolder holder = (ApplicationHolder) listener;
                    MyApplication.isBackground = false;
                    Disposable timer = MyApplication.backgroundTimer;
                    if (timer != null) {
                        timer.dispose();
                    }
                    if (holder.application.backgroundTimeout) {
                        LogUtil.logMessage("AppStatus", "app在直播间或者语音房30秒后切换到前台,需要弹出提示");
                        // The dialog needs a current activity as its context; with none, the
                        // prompt is skipped, but the flag is still cleared below.
                        if (ActivityStack.getInstance().currentActivity() != null) {
                            new AlertDialog.Builder(ActivityStack.getInstance().currentActivity()).setTitle("tipe")
                                    .setMessage("Long idle time, please start the live again")
                                    .setPositiveButton(AppUtils.getString(R.string.confirm), null).create().show();
                        }
                    }
                    holder.application.backgroundTimeout = false;
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            appCount--;
            // Only the step from 1 to 0 means the app has gone to the background.
            if (appCount == 0) {
                //app切换到了后台.
                if (listener != null) {
                    ApplicationHolder holder = (ApplicationHolder) listener;
                    MyApplication.isBackground = true;
                    if (LiveIngPresenter.liveType == 2 || LivePageAudioPresenter.liveType == 2) {
                        MyApplication application = holder.application;
                        // The flag is reset before the timer starts, so a value left from an
                        // earlier background period cannot trigger the dialog.
                        application.backgroundTimeout = false;
                        // 在直播间或语音房时开始 30 秒后台计时
                        MyApplication.backgroundTimer = Observable.intervalRange(0L, 30L, 0L, 1L, TimeUnit.SECONDS)
                                .map(RemainingSecondsFunction.INSTANCE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(IgnoreLongConsumer.INSTANCE, Throwable::printStackTrace, new SwitchBackTimeoutTask(application));
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    public interface ForegroundListener {
    }
}
