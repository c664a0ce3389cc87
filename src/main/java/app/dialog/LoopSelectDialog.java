/*
 * Bottom-anchored picker dialog over a list of strings that opens on defaultPosition. onCreate
 * styles the SelectorView, loads the items, selects defaultPosition, and seeds selectedPosition
 * and selectedValue from it. After that, each onMove report overwrites both fields, so they hold
 * the row the picker last reported. The OK button is wired to a ConfirmCallbackListener given this
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.gartevia.show.R;
import com.gartevia.show.view.SelectorView;

import java.util.ArrayList;

import app.mvp.PositionedDialog;

public class LoopSelectDialog extends PositionedDialog {
    public LoopSelectListener listener;

    public ArrayList<String> items;

    public int defaultPosition;

    /**
     * The initial 3 is replaced in onCreate by defaultPosition + 2, which also gives 3 when
     * defaultPosition is 1.
     */
    public int selectedPosition = 3;

    public String selectedValue;

    public LoopSelectDialog(Context context, ArrayList<String> items, int defaultPosition) {

        super(context, R.layout.dialog_loop, Gravity.BOTTOM, 1.0);

        this.items = items;

        this.defaultPosition = defaultPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setCancelable(true);

        setCanceledOnTouchOutside(true);

        SelectorView selectorView = contentView.findViewById(R.id.selectorView);

        selectorView.setOffset(2);

        selectorView.setSeletion(0);

        selectorView.setTextSize(14);

        selectorView.setTextcolor_selection(R.color.black);

        selectorView.setTextcolor_unchecked(R.color.color999999);

        selectorView.setGradual_color(R.color.colorFFC9C9C9);

        selectorView.setFining(true);

        selectorView.setItems(items);

        selectorView.setSeletion(defaultPosition);

        // onMove reports positions counted with the offset of 2, as the listeners expect.
        selectedPosition = defaultPosition + 2;

        // defaultPosition must be a valid index into items, or this get throws
        // IndexOutOfBoundsException; with 5 items, 0 to 4 are allowed, and defaultPosition 2 gives
        // selectedPosition 4.
        selectedValue = items.get(defaultPosition);

        selectorView.setOnMoveViewListener(new SelectorView.OnMoveViewListener() {

            @Override

            public void onMove(int position, String content) {

                LoopSelectDialog.this.selectedPosition = position;

                selectedValue = content;
            }

        });

        selectorView.setOnClickViewListener(new SelectorView.ClickListener() {

        });

        findViewById(R.id.tv_ok).setOnClickListener(new ConfirmCallbackListener(this));
    }

    /**
     * Contract for receiving a chosen row as its index and its text.
     */
    public interface LoopSelectListener {

        void onSelected(int selectedIndex, String selectedStr);

    }

}
