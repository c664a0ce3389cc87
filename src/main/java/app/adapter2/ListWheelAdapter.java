/*
 * Exposes a caller-supplied List as wheel items without copying the reference.
 */
package app.adapter2;

import java.util.List;

import com.contrarywind.adapter.WheelAdapter;

public class ListWheelAdapter<T>  implements WheelAdapter {

    public List<T> items = null;

    public ListWheelAdapter(List<T> items){
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index yields an empty string instead of throwing; a null list fails in
        // either method.
        return index >= 0 && index < this.items.size()? this.items.get(index) : "";
    }

    public int indexOf(Object o) {
        return this.items.indexOf(o);
    }
}
