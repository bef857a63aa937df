/*
 * Binds each hazardous-waste entry to an i_all_fix row, copying its type name, ru_kg, ku_kg,
 * warning and price fields into five TextViews.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.AllBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 危废列表的Adapter
 */
public class AdapterAllDanger extends CommonAdapter<AllBean.HazardousWasteListBean> {

    public AdapterAllDanger(Context mContext, List<AllBean.HazardousWasteListBean> mDatas) {
        super(mContext, R.layout.i_all_fix, mDatas);
    }

    /**
     * Holds no state: every bind sets all five views, so a reused row shows only the new item's
     * values.
     */
    @Override
    protected void convert(ViewHolder viewHolder, final AllBean.HazardousWasteListBean o, final int position) {
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tvRuku = (TextView) viewHolder.getView(R.id.tv_ruku);
        TextView tvStorage = (TextView) viewHolder.getView(R.id.tv_storage);
        TextView tvWarn = (TextView) viewHolder.getView(R.id.tv_warn);
        TextView tvProfit = (TextView) viewHolder.getView(R.id.tv_profit);
        tvTitle.setText(o.class_type_name);
        tvRuku.setText(o.ru_kg);
        tvStorage.setText(o.ku_kg);
        tvWarn.setText(o.warning);
        // price goes through String.valueOf, while the other values are passed to setText as they
        // are.
        tvProfit.setText(String.valueOf(o.price));
    }
}
