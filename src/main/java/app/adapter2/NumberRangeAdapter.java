/*
 * Presents the inclusive integer range from minValue to maxValue as wheel items.
 */
package app.adapter2;

import ui.wheel.adapter.WheelItemAdapter;

public class NumberRangeAdapter implements WheelItemAdapter {

    public int maxValue =0;
    public  int minValue =0;

    public NumberRangeAdapter(int minValue, int maxValue){
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemCount() {
        // Inclusive count: min 1 and max 12 give 12 items, index 0 maps to 1 and index 11 to 12;
        // any other index yields 0.
        return this.maxValue - this.minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < this.getItemCount()? this.minValue + index : 0;
    }
}
