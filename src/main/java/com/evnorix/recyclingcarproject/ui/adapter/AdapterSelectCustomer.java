/*
 * Shows CustomerListBean rows with a check icon and keeps a single selection. Tapping a row
 * rewrites the select flag of every item in mDatas and redraws the whole list, so the check icon
 * moves to the tapped row. After any tap exactly one row is selected.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CustomerListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSelectCustomer extends CommonAdapter<CustomerListBean> {

    private TextView tvName, tvTel, tvAddress;
    private ImageView ivCheck;

    public AdapterSelectCustomer(Context context, List<CustomerListBean> datas) {
        super(context, R.layout.i_select_customer, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CustomerListBean bean, int position) {
        initView(holder);
        // The icon is driven only by bean.select, which the row click handler below maintains.
        ivCheck.setImageResource(bean.select ? R.drawable.img_cb_checked_main : R.drawable.img_cb_normal);
        tvName.setText(bean.customer_name);
        tvTel.setText(bean.phone);
        tvAddress.setText(bean.address);
        holder.itemView.setOnClickListener(v -> {
            // The loop clears every other flag while setting the tapped one. With three items and
            // a tap on position 1, the flags become false, true, false.
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).select = i == position;
            }
            // A full refresh is needed because rows other than the tapped one change their icon.
            notifyDataSetChanged();
        });

    }

    private void initView(ViewHolder holder) {
        tvName = holder.getView(R.id.tv_name);
        tvTel = holder.getView(R.id.tv_tel);
        tvAddress = holder.getView(R.id.tv_address);
        ivCheck = holder.getView(R.id.iv_check);
    }
}
