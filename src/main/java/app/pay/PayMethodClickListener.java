/*
 * Reports the clicked payment method's pay id to the adapter's listener. For pay id 23 it first
 * checks an authentication switch from the app's init data. Depending on that switch and a saved
 * flag, it reports the id at once or shows a user-information dialog whose callback reports it
 * later. Whenever a listener is set, the clicked row becomes selected and the list is redrawn.
 */
package app.pay;

import android.view.View;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.PayMethodBean;

import app.dialog.UserInformationDialog;
import app.util.SpUtil;

public class PayMethodClickListener implements View.OnClickListener {
    public final PayMethodAdapter adapter;
    public final PayMethodBean method;
    public final int position;

    public PayMethodClickListener(PayMethodAdapter adapter, PayMethodBean method, int position) {
        this.adapter = adapter;
        this.method = method;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Only pay id 23 goes through the authentication switch; every other id is reported at
            // once below.
            if (method.getPayId() == 23) {
                int payId = method.getPayId();

                String authSwitchType = MyApplication.instance.getInitBean().getPayParams().getPtm().getAuthSwitchType();
                // A value other than "0", "1" or "2" reports nothing, but the row is still marked
                // selected below.
                switch (authSwitchType) {
                    case "0":
                        //不需要認證信息
                        adapter.listener.onSelected(payId);
                        break;
                    case "1":
                    case "2":
                        //需要認證信息，已保存則直接選擇
                        Boolean isSaveInfo = (Boolean) SpUtil.get(MyApplication.instance.getUserDataBean().getUserId() + "", "IS_SAVE_INFO", false);
                        if (isSaveInfo) {
                            adapter.listener.onSelected(payId);
                        } else {
                            UserInformationDialog infoDialog = new UserInformationDialog(adapter.context);
                            infoDialog.show();
                            // The callback is attached after show(). When the dialog fires it, the
                            // callback passes payId to onSelected.
                            infoDialog.resultListener = new PayConfirmCallback(adapter, payId);
                        }
                        break;

                }
            } else {
                adapter.listener.onSelected(method.getPayId());
            }
            // The selection moves even while the dialog is still open and nothing has been
            // reported yet.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }

    }
}
