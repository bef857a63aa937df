/*
 * Binds each solid-waste entry to one i_all_fix row by copying five of its fields straight into
 * text views: class_type_name as the title, then ru_kg, ku_kg, warning and price. No formatting,
 * units or conversion is added here, so whatever strings the bean holds are exactly what the row
 * shows.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.AllBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterAllFix extends CommonAdapter<AllBean.SolidWasteListBean> {


    public AdapterAllFix(Context context, List<AllBean.SolidWasteListBean> datas) {
        super(context, R.layout.i_all_fix, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AllBean.SolidWasteListBean listBean, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvRuku = holder.getView(R.id.tv_ruku);
        TextView tvStorage = holder.getView(R.id.tv_storage);
        TextView tvWarn = holder.getView(R.id.tv_warn);
        TextView tvProfit = holder.getView(R.id.tv_profit);
        tvTitle.setText(listBean.class_type_name);
        tvRuku.setText(listBean.ru_kg);
        tvStorage.setText(listBean.ku_kg);
        tvWarn.setText(listBean.warning);
        tvProfit.setText(listBean.price);
    }
}
