package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gartevia.show.R;
import com.gartevia.show.view.SelectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The anchor's paid-live price picker hands the price of the chosen tab to LiveIngPresenter's listener. */
@RunWith(RobolectricTestRunner.class)
public class PriceDialogTest {
    private final List<String> picked = new ArrayList<>();

    private PriceDialog open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PriceDialog dialog = new PriceDialog(activity, Arrays.asList("10", "20"), Arrays.asList("50", "60"),
                new PriceDialog.PriceListener() {
                    @Override
                    public void onSelectOneMin(String price) {
                        picked.add("min " + price);
                    }

                    @Override
                    public void onSelectSingleTime(String price) {
                        picked.add("once " + price);
                    }
                });
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void eachTabConfirmsFromItsOwnList() {
        // per-minute tab, wheel untouched: its first price
        open().findViewById(R.id.tv_confirm).performClick();
        // single-time tab, its wheel moved to the second row
        PriceDialog dialog = open();
        dialog.findViewById(R.id.lin2).performClick();
        ((SelectorView) dialog.findViewById(R.id.selectorView2)).select(1);
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Arrays.asList("min 10", "once 60"), picked);
    }
}
