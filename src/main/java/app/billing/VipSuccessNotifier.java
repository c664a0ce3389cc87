/*
 * Single shared, stateless Runnable that shows the buy_VIP_success string as a short toast each
 * time it runs.
 */
package app.billing;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.util.ToastHelper;

public final class VipSuccessNotifier implements Runnable {
   public static final VipSuccessNotifier INSTANCE = new VipSuccessNotifier();

   @Override
   public final void run() {
      ToastHelper.showShortToast(MyApplication.instance.getString(R.string.buy_VIP_success));
   }
}
