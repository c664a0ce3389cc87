package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.GoldDetailBean;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import widget.pull.BaseViewHolder;

/** Gold detail: each row shows its direction, text and amount, on alternating backgrounds by position. */
@RunWith(RobolectricTestRunner.class)
public class GoldDetailAdapterTest {
    private static GoldDetailBean record(int type, String desc, int amount, int wallet) {
        GoldDetailBean bean = new GoldDetailBean();
        bean.setRecordType(type);
        bean.setTradeDesc(desc);
        bean.setAmount(amount);
        bean.setWalletType(wallet);
        bean.setCreateTime(1_700_000_000_000L);
        return bean;
    }

    @Test
    public void rowsShowTheRecordOnAlternatingBackgrounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoldDetailAdapter adapter = new GoldDetailAdapter(activity,
                Arrays.asList(record(1, "Gift received", 50, 1), record(2, "Video call", 30, 2)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        BaseViewHolder first = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        BaseViewHolder second = (BaseViewHolder) list.findViewHolderForAdapterPosition(1);

        assertEquals("Income", ((TextView) first.getView(R.id.tv_type)).getText().toString());
        assertEquals("Gift received", ((TextView) first.getView(R.id.tv_desc)).getText().toString());
        assertEquals("50", ((TextView) first.getView(R.id.tv_goldNum)).getText().toString());
        assertEquals("Expense", ((TextView) second.getView(R.id.tv_type)).getText().toString());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) first.getView(R.id.item).getBackground()).getColor());
        assertEquals(0xFFF2F2F2, ((ColorDrawable) second.getView(R.id.item).getBackground()).getColor());
    }
}
