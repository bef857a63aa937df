/*
 * Holds one row's position, text view, view holder, layout and data bean, captured when the
 * listener is built. On click it forwards these, plus the clicked view, to
 * AdapterAddCar.convertAddCarClick, so the handler sees the values from bind time.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.bean.AddCarTotalBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public final class AdapterAddCarClickListener implements View.OnClickListener {
    public final AdapterAddCar adapter;
    public final ViewHolder holder;
    public final LinearLayout layout;
    public final int position;
    public final TextView textView;
    public final AddCarTotalBean bean;

    /**
     * The parameters come in a different order from the one used by convertAddCarClick, so callers
     * must follow this signature.
     */
    public AdapterAddCarClickListener(AdapterAddCar adapterAddCar, int i, TextView textView, ViewHolder viewHolder, LinearLayout linearLayout, AddCarTotalBean addCarTotalBean) {
        this.adapter = adapterAddCar;
        this.position = i;
        this.textView = textView;
        this.holder = viewHolder;
        this.layout = linearLayout;
        this.bean = addCarTotalBean;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.convertAddCarClick(this.position, this.textView, this.holder, this.layout, this.bean, view);
    }
}
