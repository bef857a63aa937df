/*
 * Both constructors pass straight to RecyclerView with nothing added, so it lays out and scrolls
 * rows exactly as the library list does.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
