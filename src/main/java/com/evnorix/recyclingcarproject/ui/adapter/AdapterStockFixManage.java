/*
 * Shows one read-only row per SaleFixBean. Each row copies the class type name, ru_kg, ku_kg and
 * warning into four text views, with no click handling.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.SaleFixBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Its binding matches AdapterStockTotalManage field for field, but it uses its own layout and bean
 * type.
 */
public class AdapterStockFixManage extends CommonAdapter<SaleFixBean> {
    public AdapterStockFixManage(Context context, List<SaleFixBean> list) {
        super(context, R.layout.i_stock_fix, list);
    }

    @Override
    protected void convert(ViewHolder holder, SaleFixBean bean, int position) {
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvInput = holder.getView(R.id.tv_input);
        TextView tvStock = holder.getView(R.id.tv_stock);
        TextView tvWarn = holder.getView(R.id.tv_warn);
        tvType.setText(bean.class_type_name);
        tvInput.setText(bean.ru_kg);
        tvStock.setText(bean.ku_kg);
        tvWarn.setText(bean.warning);
    }
}
