/*
 * Bottom-anchored sheet that shows payment methods in two grids: one filtered by the app's channel
 * and one with the remaining methods. Each grid has its own adapter and selection listener. Each
 * listener also holds the other grid's adapter so both refresh on any tap. The chosen payId and
 * its coin type reach the caller through PayCallback, and the dialog then closes.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gartevia.show.R;
import com.gartevia.show.bean.PayMethodBean;

import java.util.List;
import java.util.Map;

import app.mvp.PositionedDialog;
import app.pay.PayMethodAdapter;
import app.util.AppUtils;

public class PayMethodDialog extends PositionedDialog {


    public RecyclerView payRecycler;
    public RecyclerView morePayRecycler;

    /**
     * Called once per selection with the chosen payId and its coin type; may be null, in which
     * case a selection only closes the dialog.
     */
    public PayCallback payCallback;
    public Map<String, JSONObject> payMethodMap;

    public PayMethodDialog(Context context, Map<String, JSONObject> payMethodMap, PayCallback payCallback) {
        super(context, R.layout.dialog_paymeth, Gravity.BOTTOM, 1.0);
        this.payMethodMap = payMethodMap;
        this.payCallback = payCallback;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        // A tap outside the sheet cancels it without any callback.
        setCanceledOnTouchOutside(true);

        payRecycler = findViewById(R.id.recycler_payMeth);
        morePayRecycler = findViewById(R.id.recycler_payMethMore);


        //支付方式列表处理
        List<PayMethodBean> list = AppUtils.filterPayMethodsByChannel(context, payMethodMap);
        List<PayMethodBean> list2 = AppUtils.filterPayMethods(payMethodMap);

        PayMethodAdapter adapter = new PayMethodAdapter(list, context);
        // The span count equals the item count so each grid lays out all its items in one row. The
        // check is needed because GridLayoutManager rejects a span count below 1; an empty list
        // leaves that grid with no layout manager.
        if (list.size() > 0)
            payRecycler.setLayoutManager(new GridLayoutManager(context, list.size()));
        if (list2.size() > 0)
            morePayRecycler.setLayoutManager(new GridLayoutManager(context, list2.size()));

        PayMethodAdapter adapter2 = new PayMethodAdapter(list2,context);
        adapter.notifyDataSetChanged();
        payRecycler.setAdapter(adapter);
        morePayRecycler.setAdapter(adapter2);

        // The two listeners swap the adapters, so each one refreshes its own grid and the other,
        // and each searches only its own list for the coin type.
        adapter.setOnItemClickListener(new PayMethodClickListener(this,adapter,adapter2,list));
        adapter2.setOnItemClickListener(new PayMethodMoreClickListener(this,adapter2,adapter,list2));
    }

    /**
     * Receives the final choice; coinType is 0 when the payId was not found in its grid's list.
     */
    public interface PayCallback {
        void onPaySelected(int payId, int coinType);
    }
}
