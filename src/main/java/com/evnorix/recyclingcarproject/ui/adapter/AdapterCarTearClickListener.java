/*
 * Holds a text view, a row position, a view holder and a layout, captured when built. On click it
 * forwards them, plus the clicked view, to AdapterCarTear.convertCarTearClick.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public final class AdapterCarTearClickListener implements View.OnClickListener {
    public final AdapterCarTear adapter;
    public final ViewHolder holder;
    public final LinearLayout layout;
    public final int position;
    public final TextView textView;

    /**
     * Here the text view comes before the position, which is the reverse of
     * AdapterAddCarClickListener's constructor.
     */
    public AdapterCarTearClickListener(AdapterCarTear adapterCarTear, TextView textView, int i, ViewHolder viewHolder, LinearLayout linearLayout) {
        this.adapter = adapterCarTear;
        this.textView = textView;
        this.position = i;
        this.holder = viewHolder;
        this.layout = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.convertCarTearClick(this.textView, this.position, this.holder, this.layout, view);
    }
}
