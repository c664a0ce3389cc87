/*
 * A row of tabs: each child is a tab whose tag is its index; a click on it moves the attached
 * ViewPager (app.ui.TabClickListener) or, without one, selects the tab.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui.TabClickListener;

public class ModifyTabLayout extends LinearLayout {

    public ViewPager viewPager;

    public ModifyTabLayout(Context context) {
        this(context, null);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTag(i);
            getChildAt(i).setOnClickListener(new TabClickListener(this));
        }
        selectTab(0);
    }

    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
