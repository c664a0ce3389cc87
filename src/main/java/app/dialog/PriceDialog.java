/*
 * Centered dialog with two tabs, each holding a SelectorView list of price options. applyLayout
 * sizes each tab underline to its label and hands tab clicks to two listener classes that receive
 * all the tab views. It fills each selector from its own list and records each selector's scrolled
 * position in selectedIndex and selectedIndex2. The confirm button's SelectItemClickListener gets
 * this dialog. PriceListener has one method for each kind of price choice.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mvp.PositionedDialog;

import com.gartevia.show.R;
import com.gartevia.show.view.SelectorView;

import java.util.List;

public class PriceDialog extends PositionedDialog {


    /**
     * Items for the second selector. options1 feeds the first.
     */
    public List<String> options2;
    public List<String> options1;
    public int offsetValue;
    /**
     * These are changed only by the move callbacks below, so until the user scrolls they keep the
     * starting value 1.
     */
    public int selectedIndex;
    public int selectedIndex2;
    public PriceListener listener;

    public PriceDialog(Context context, List<String> options1, List<String> options2, PriceListener priceListener) {
        super(context, R.layout.dialog_live_price, Gravity.CENTER);
        this.offsetValue = 1;
        this.selectedIndex = 1;
        this.selectedIndex2 = 1;
        this.listener = priceListener;
        this.options2 = options2;
        this.options1 = options1;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        setCanceledOnTouchOutside(true);
        TextView textView1 = (TextView) findViewById(R.id.tv1);
        TextView textView2 = (TextView) findViewById(R.id.tv2);
        View view1 = findViewById(R.id.view1);
        View view2 = findViewById(R.id.view2);
        // measure(0, 0) gives the unconstrained label width, and the underline becomes that width
        // plus 15 px, so a 48 px label gives 63 px.
        textView1.measure(0, 0);
        int measuredWidth1 = textView1.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams1 = view1.getLayoutParams();
        layoutParams1.width = measuredWidth1 + 15;
        view1.setLayoutParams(layoutParams1);
        textView2.measure(0, 0);
        int measuredWidth2 = textView2.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
        layoutParams2.width = measuredWidth2 + 15;
        view2.setLayoutParams(layoutParams2);
        // The selectors are looked up on the base class's contentView.
        SelectorView selectorView1 = (SelectorView) this.contentView.findViewById(R.id.selectorView1);
        SelectorView selectorView2 = (SelectorView) this.contentView.findViewById(R.id.selectorView2);

        // Both tab rows pass the same seven arguments. Only the listener class differs.
        findViewById(R.id.lin1).setOnClickListener(new TabSelectListener(this, view1, view2, selectorView1, selectorView2, textView1, textView2));
        findViewById(R.id.lin2).setOnClickListener(new TabSwitchListener(this, view1, view2, selectorView1, selectorView2, textView1, textView2));
        // Both selectors are configured the same way: offset 1, start at item 0, text size 14,
        // colour resources for selected, unselected and gradient text, fining on, and then their
        // items.
        selectorView1.setOffset(1);
        selectorView1.setSeletion(0);
        selectorView1.setTextSize(14);
        selectorView1.setTextcolor_selection(R.color.black);
        selectorView1.setTextcolor_unchecked(R.color.color999999);
        selectorView1.setGradual_color(R.color.colorFFC9C9C9);
        selectorView1.setFining(true);
        // Items are set after the styling calls.
        selectorView1.setItems(this.options1);
        selectorView2.setOffset(1);
        selectorView2.setSeletion(0);
        selectorView2.setTextSize(14);
        selectorView2.setTextcolor_selection(R.color.black);
        selectorView2.setTextcolor_unchecked(R.color.color999999);
        selectorView2.setGradual_color(R.color.colorFFC9C9C9);
        selectorView2.setFining(true);
        selectorView2.setItems(this.options2);
        // Each move callback stores only the position. The content string is ignored.
        selectorView1.setOnMoveViewListener(new SelectorView.OnMoveViewListener() {
            @Override
            public void onMove(int position, String content) {
                PriceDialog.this.selectedIndex = position;
            }
        });
        selectorView2.setOnMoveViewListener(new SelectorView.OnMoveViewListener() {
            @Override
            public void onMove(int position, String content) {
                PriceDialog.this.selectedIndex2 = position;
            }
        });
        // The confirm button's listener gets this dialog so it can read the stored indexes and
        // lists.
        findViewById(R.id.tv_confirm).setOnClickListener(new SelectItemClickListener(this));
    }


    public interface PriceListener {
        void onSelectOneMin(String price);

        void onSelectSingleTime(String price);
    }


}
