/*
 * Pager title view for the indicator navigator that adds no behavior of its own: selection and
 * deselection pass straight to SimplePagerTitleView, so its default styling applies.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyTitleView extends SimplePagerTitleView {
    public MyTitleView(Context context) {
        super(context);
    }


    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
    }

}
