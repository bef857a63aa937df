/*
 * Lists customer units, one per row, with name, phone and the counts of completed and
 * not-completed cars. Tapping a row opens the customer detail screen for that customer's id, with
 * the adapter's context as the starting point.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CustomerListBean;
import com.evnorix.recyclingcarproject.ui.fg_collect.CustomerDetailA;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterCollectUnit extends com.zhy.adapter.recyclerview.CommonAdapter<CustomerListBean> {
    public AdapterCollectUnit(Context context, List<CustomerListBean> mDatas) {
        super(context, R.layout.i_collect_unit, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, CustomerListBean bean, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvTel = (TextView) holder.getView(R.id.tv_tel);
        TextView tvDeal = (TextView) holder.getView(R.id.tv_deal);
        TextView tvNotDeal = (TextView) holder.getView(R.id.tv_not_deal);

        tvName.setText(bean.customer_name);
        tvTel.setText(bean.phone);
        tvDeal.setText(bean.success_car_num);
        tvNotDeal.setText(bean.error_car_num);
        // The click listener is replaced on every bind, so a recycled row always opens the detail
        // screen for the bean it currently shows, not for an earlier one.
        holder.itemView.setOnClickListener(v -> {
            CustomerDetailA.enterThis(mContext, bean.id);
        });
    }
}
