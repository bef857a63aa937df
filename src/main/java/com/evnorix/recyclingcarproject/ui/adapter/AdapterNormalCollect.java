/*
 * Binds NormalManageBean orders into i_normal_order rows, turning the status, order_type and
 * get_car_type codes into fixed labels and copying the other fields as text. Tapping a row opens
 * NormalOrderDetailA directly with the order number and the whole bean, so no callback is
 * involved.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.NormalManageBean;
import com.evnorix.recyclingcarproject.ui.fg_order.normal.NormalOrderDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterNormalCollect extends CommonAdapter<NormalManageBean> {

    public AdapterNormalCollect(Context context, List<NormalManageBean> datas) {
        super(context, R.layout.i_normal_order, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NormalManageBean normalBean, final int position) {
        final TextView tvOrder = holder.getView(R.id.tv_order);
        final TextView tvStatus = holder.getView(R.id.status);
        final TextView tvOrderType = holder.getView(R.id.tv_order_type);
        final TextView tvLiftWay = holder.getView(R.id.tv_lift_way);
        final TextView tvNum = holder.getView(R.id.tv_num);
        final TextView tvPrice = holder.getView(R.id.et_price);
        final TextView tvCustomer = holder.getView(R.id.customer);
        final TextView tvTel = holder.getView(R.id.tv_tel);
        final TextView tvAddress = holder.getView(R.id.address);
        final TextView tvSalesman = holder.getView(R.id.tv_salesman);
        final TextView tvTime = holder.getView(R.id.tv_time);

        tvOrder.setText("订单号:" +normalBean.order_num);
        // Only status "0" counts as in progress (进行中, colorEF5A42); every other value, null
        // included, shows 已完成 in the main colour.
        tvStatus.setText("0".equals(normalBean.status) ? "进行中" : "已完成");
        tvStatus.setTextColor(mContext.getColor("0".equals(normalBean.status) ? R.color.colorEF5A42 : R.color.main));
        // Two-way mappings: order_type "1" shows 常规收车 and anything else 订单式收车; get_car_type "1"
        // shows 客户送达 and anything else 司机提回.
        tvOrderType.setText("1".equals(normalBean.order_type) ? "常规收车" : "订单式收车");
        tvLiftWay.setText("1".equals(normalBean.get_car_type) ? "客户送达" : "司机提回");
        // String.valueOf turns car_num into text whatever its type; a bare int passed to setText
        // would be read as a string resource id.
        tvNum.setText(String.valueOf(normalBean.car_num));
        tvPrice.setText(normalBean.contract_price);
        tvCustomer.setText(normalBean.customer_name);
        tvTel.setText(normalBean.phone);
        tvAddress.setText(normalBean.addr_json);
        tvSalesman.setText(normalBean.user_name);
        tvTime.setText(normalBean.create_time);

        holder.itemView.setOnClickListener(v -> NormalOrderDetailA.enterThis(mContext,normalBean.order_num,normalBean));

    }
}
