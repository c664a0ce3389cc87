package app.gift2;

import com.gartevia.show.ui.gift.GiftFragment;

import app.widget.gift.GiftPicker;

import java.util.List;

public class GiftFragmentListener implements GiftPicker.ItemSelectListener {
    public final GiftFragment fragment;
    public final GiftPicker picker;

    public GiftFragmentListener(GiftFragment Fragment, GiftPicker Picker) {
        fragment = Fragment;
        picker = Picker;
    }

    @Override
    public void onItemSelected(int position) {
        List<GiftPicker> item = fragment.pageAdapters;
        if (!item.contains(picker)) {
            return;
        }
    }
}
