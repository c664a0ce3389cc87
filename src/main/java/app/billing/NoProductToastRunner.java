/*
 * Shared stateless Runnable with the same effect as NoProductToast: it shows a short toast of the
 * no_product string from the application instance.
 */
package app.billing;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.util.ToastHelper;

/**
 * 无商品提示任务
 */
public final class NoProductToastRunner implements Runnable {
    public static final NoProductToastRunner INSTANCE = new NoProductToastRunner();

    @Override
    public final void run() {
        ToastHelper.showShortToast(MyApplication.instance.getString(R.string.no_product));
    }
}
