/*
 * Pager title view whose look changes only when the selection settles. The text is white and
 * fake-bold throughout. When selected it gets a rounded gradient background and 16sp text; when
 * not selected it gets a transparent background and 13sp text.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.evnorix.recyclingcarproject.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderTitleView extends SimplePagerTitleView {

    public OrderTitleView(Context context) {
        super(context);
        setTextColor(Color.parseColor("#ffffff"));//未选中设置颜色
        getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
    }

    /**
     * Left empty, together with onLeave, so nothing changes while a page scrolls; the view updates
     * only in onSelected and onDeselected.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    /**
     * Super is not called here or in onDeselected, so only the background and text size change.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setBackgroundResource(R.drawable.rect_gradient_main_r20);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setBackgroundResource(R.color.transparent);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }


}
