/*
 * Fills one i_sale_history_kpi row per SaleHistoryBean: a month label followed by three
 * count/price pairs, which the view ids name tear, fix and total. The s_ fields feed the tear
 * pair, the so_ fields the fix pair and the se_ fields the total pair. Each value goes to its view
 * unchanged, with no formatting or summing here.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.SaleHistoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSaleHistoryKPI extends CommonAdapter<SaleHistoryBean> {

    public AdapterSaleHistoryKPI(Context context, List<SaleHistoryBean> datas) {
        super(context, R.layout.i_sale_history_kpi, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SaleHistoryBean bean, int position) {
        TextView month = holder.getView(R.id.tv_month);
        TextView tearNum = holder.getView(R.id.tv_tear_count);
        TextView tearPrice = holder.getView(R.id.tv_tear_price);
        TextView fixNum = holder.getView(R.id.tv_fix_count);
        TextView fixPrice = holder.getView(R.id.tv_fix_price);
        TextView totalNum = holder.getView(R.id.tv_total_count);
        TextView totalPrice = holder.getView(R.id.tv_total_price);
        month.setText(bean.month);
        tearNum.setText(bean.s_num);
        tearPrice.setText(bean.s_price);
        fixNum.setText(bean.so_num);
        fixPrice.setText(bean.so_price);
        // The total pair is shown as supplied, not derived from the other two pairs.
        totalNum.setText(bean.se_num);
        totalPrice.setText(bean.se_price);
    }
}
