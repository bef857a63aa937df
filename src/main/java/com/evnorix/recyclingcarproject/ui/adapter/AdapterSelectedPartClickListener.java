/*
 * Holds a text view, a SalePartBean and two edit texts for one selected part. On click it passes
 * them, with the clicked view, to AdapterSelectedPart.convertSelectedPartClick.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.bean.SalePartBean;

public final class AdapterSelectedPartClickListener implements View.OnClickListener {
    public final AdapterSelectedPart adapter;
    public final SalePartBean bean;
    public final EditText editText;
    public final EditText editText1;
    public final TextView textView;

    /**
     * The editText2 parameter is stored in editText1, and the two edit texts are forwarded in the
     * order they were given.
     */
    public AdapterSelectedPartClickListener(AdapterSelectedPart adapterSelectedPart, TextView textView, SalePartBean salePartBean, EditText editText, EditText editText2) {
        this.adapter = adapterSelectedPart;
        this.textView = textView;
        this.bean = salePartBean;
        this.editText = editText;
        this.editText1 = editText2;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.convertSelectedPartClick(this.textView, this.bean, this.editText, this.editText1, view);
    }
}
