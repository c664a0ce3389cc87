/*
 * Presents the inclusive integer range from minValue to maxValue as wheel items.
 */
package app.adapter2;

import com.contrarywind.adapter.WheelAdapter;

public class NumberRangeAdapter implements WheelAdapter {

    public int maxValue =0;
    public  int minValue =0;

    public NumberRangeAdapter(int minValue, int maxValue){
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count: min 1 and max 12 give 12 items, index 0 maps to 1 and index 11 to 12;
        // any other index yields 0.
        return this.maxValue - this.minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < this.getItemsCount()? this.minValue + index : 0;
    }

    public int indexOf(Object o) {
        return o instanceof Integer ? (Integer) o - this.minValue : -1;
    }
}
