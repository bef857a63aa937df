/*
 * FrameLayout that switches between its own children and a lazily built full-size "暂无数据" TextView
 * by changing visibility. No child is ever removed, and once added the empty view remains as an
 * extra child.
 */
package com.evnorix.recyclingcarproject.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表容器：有数据时显示自己的子 View，没有数据时只显示"暂无数据"
 */
public class MultipleStatusView extends FrameLayout {

    private TextView emptyView;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        showOnly(null);
    }

    public void showEmpty() {
        // Built on the first showEmpty only, so later calls reuse it and never add a second one.
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("暂无数据");
            emptyView.setGravity(Gravity.CENTER);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(emptyView);
    }

    //shown 为 null 时显示全部内容
    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With shown null, every child except the empty view becomes visible; otherwise only
            // shown is visible. Children added after this call keep their own visibility.
            boolean visible = shown == null ? child != emptyView : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
