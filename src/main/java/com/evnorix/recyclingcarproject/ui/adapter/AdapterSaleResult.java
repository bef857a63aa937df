/*
 * Shows one SaleResultBean.ListBean per row, putting the item name next to its current and
 * historical weight and price. convert first looks up the row's views through initView and stores
 * them in fields, then writes the bean values into them.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.SaleResultBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSaleResult extends CommonAdapter<SaleResultBean.ListBean> {

    /**
     * These fields hold the views of the row being bound. initView overwrites them on every
     * convert, so they are valid only for that row during the call.
     */
    private TextView tvName, tvCurrentWeight, tvCurrentPrice, tvHistoryWeight, tvHistoryPrice;

    public AdapterSaleResult(Context context, List<SaleResultBean.ListBean> datas) {
        super(context, R.layout.i_sale_result, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SaleResultBean.ListBean bean, int position) {
        // Must run before the setText calls, since otherwise the fields still point at the
        // previously bound row.
        initView(holder);
        tvName.setText(bean.name);
        tvCurrentWeight.setText(bean.num);
        tvCurrentPrice.setText(bean.price);
        tvHistoryWeight.setText(bean.history_num);
        tvHistoryPrice.setText(bean.history_price);
    }

    private void initView(ViewHolder holder) {
        tvName = holder.getView(R.id.tv_name);
        tvCurrentWeight = holder.getView(R.id.tv_current_weight);
        tvCurrentPrice = holder.getView(R.id.tv_current_price);
        tvHistoryWeight = holder.getView(R.id.tv_history_weight);
        tvHistoryPrice = holder.getView(R.id.tv_history_price);
    }
}
