/*
 * Both constructors only call NestedScrollView's, so nested scrolling with inner lists works as
 * the library provides it.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 可嵌套列表的滚动容器
 */
public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
