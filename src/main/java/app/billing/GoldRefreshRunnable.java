/*
 * Shared stateless task that shows a short toast with the buy_gold_success string; ConsumeCallback
 * queues it after a successful gold consume.
 */
package app.billing;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.util.ToastHelper;

/**
 * 金币购买成功提示任务
 */
public final class GoldRefreshRunnable implements Runnable {
    public static final GoldRefreshRunnable INSTANCE = new GoldRefreshRunnable();

    @Override
    public final void run() {
        ToastHelper.showShortToast(MyApplication.instance.getString(R.string.buy_gold_success));
    }
}
