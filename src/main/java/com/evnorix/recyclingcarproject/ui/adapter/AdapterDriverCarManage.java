/*
 * Fills each row of a list of DriverCarManageBean items with car number, customer, phone, time,
 * address and a colour-coded status, and wires a detail link per row. Each bind first looks the
 * row's views up into shared fields through initView, then writes the bean's values into them.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.DriverCarManageBean;
import com.evnorix.recyclingcarproject.ui.fg_driver.DriverCarDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterDriverCarManage extends CommonAdapter<DriverCarManageBean> {
    public AdapterDriverCarManage(Context context, List<DriverCarManageBean> datas) {
        super(context, R.layout.i_driver_car_manage, datas);
    }

    public int type;

    /**
     * These fields are overwritten by initView at the start of every convert call, so they only
     * point at the views of the row currently being bound and must not be read outside convert.
     */
    private TextView tvCarNum,tvCustomer,tvTel,tvTime,tvAddress,tvStatus,tvDetail;


    @Override
    protected void convert(ViewHolder holder, DriverCarManageBean bean, int position) {

        initView(holder);

        // Only status "1" gets the first label and the colorEF5A42 colour; any other value,
        // including null, shows the second label in the main colour.
        tvStatus.setText("1".equals(bean.status)?"待拖车":"已完成");
        tvStatus.setTextColor(mContext.getResources().getColor("1".equals(bean.status) ? R.color.colorEF5A42 : R.color.main));

        tvCarNum.setText("车牌号："+bean.car_number);
        tvCustomer.setText(bean.customer_name);
        tvTel.setText(bean.phone);
        tvTime.setText(bean.distribution_time);
        tvAddress.setText(bean.trailer_address);

        // The lambda captures this row's bean, so tapping opens DriverCarDetailA for that bean's
        // id even after the shared view fields move on to other rows.
        tvDetail.setOnClickListener(v -> DriverCarDetailA.enterThis(mContext, bean.id));

    }

    private void initView(ViewHolder holder) {
        tvCarNum = holder.getView(R.id.tv_car_num);
        tvStatus = holder.getView(R.id.tv_status);
        tvCustomer = holder.getView(R.id.tv_customer);
        tvTel = holder.getView(R.id.tv_tel);
        tvTime = holder.getView(R.id.tv_time);
        tvAddress = holder.getView(R.id.tv_address);
        tvDetail = holder.getView(R.id.tv_pre_detail);
    }
}
