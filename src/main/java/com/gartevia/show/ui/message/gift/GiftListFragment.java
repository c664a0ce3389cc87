/*
 * Hosts a GiftsLayout whose grid size comes from the rowCount and columnCount given to the
 * two-argument constructor; initParams passes those counts to setup.
 */
package com.gartevia.show.ui.message.gift;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.ui.gift.GiftsLayout;

public class GiftListFragment extends BaseFragment implements View.OnClickListener {

    public GiftsLayout giftsLayout ;

    public int rowCount ;
    public int columnCount ;
    @Override
    public void initParams() {
        giftsLayout = (GiftsLayout) rootView.findViewById(R.id.giftLayout);
        // 礼物个数
        giftsLayout.setup( context, null, rowCount, columnCount, 0, 0) ;

    }

    /**
     * Leaves rowCount and columnCount at 0, and initParams then passes those zeros to setup.
     */
    public GiftListFragment(){
    }

    public GiftListFragment(int rowCount , int columnCount){
        this.rowCount = rowCount ;
        this.columnCount = columnCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {

    }

}
