/*
 * Binds OrderManageBean orders into i_order_collect rows, showing status with a colour, contract
 * and batch figures, and customer and salesman details. Rows whose status is "0" also show an
 * option bar. The complete and add buttons, like the row itself, report the position with an
 * action tag to the optional OnItemClickCallback, which decides what to do.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.OrderManageBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterOrderCollect extends CommonAdapter<OrderManageBean> {

    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback mListener) {
        this.mListener = mListener;
    }

    public int type;

    public AdapterOrderCollect(Context context, List<OrderManageBean> datas) {
        super(context, R.layout.i_order_collect, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderManageBean batchBean, final int position) {
        final LinearLayout llOption = holder.getView(R.id.ll_option);
        final TextView tvNo = holder.getView(R.id.tv_no);
        final TextView tvStatus = holder.getView(R.id.tv_status);
        final TextView tvCarNum = holder.getView(R.id.tv_car_num);
        final TextView tvCount = holder.getView(R.id.tv_count);
        final TextView tvContractPrice = holder.getView(R.id.tv_contract_price);
        final TextView tvWeight = holder.getView(R.id.et_weight);
        final TextView tvPrice = holder.getView(R.id.et_price);
        final TextView tvContractWeight = holder.getView(R.id.tv_contract_weight);
        final TextView tvCustomer = holder.getView(R.id.tv_customer);
        final TextView tvWay = holder.getView(R.id.tv_way);
        final TextView tvTel = holder.getView(R.id.tv_tel);
        final TextView tvSalesman = holder.getView(R.id.tv_salesman);
        final TextView tvTime = holder.getView(R.id.tv_time);
        final TextView tvComplete = holder.getView(R.id.tv_complete);
        final TextView tvAdd = holder.getView(R.id.tv_add);

        // Status "0" is the only open state: it shows the option bar, the 进行中 label and
        // colorEF5A42. Any other value hides the bar and shows 已完成 in the main colour. Setting
        // visibility on every bind keeps recycled rows from keeping an earlier row's state.
        llOption.setVisibility("0".equals(batchBean.status) ? View.VISIBLE : View.GONE);

        tvNo.setText("订单号:" +batchBean.order_num);
        tvStatus.setText("0".equals(batchBean.status) ? "进行中" : "已完成");
        tvStatus.setTextColor(mContext.getColor("0".equals(batchBean.status) ? R.color.colorEF5A42 : R.color.main));
        tvCarNum.setText(batchBean.order_type);
        // batch_num and batch_car_weight go through String.valueOf, so a numeric value is shown as
        // text instead of being taken as a resource id.
        tvCount.setText(String.valueOf(batchBean.batch_num));
        tvContractPrice.setText(batchBean.contract_one_price);
        tvWeight.setText(String.valueOf(batchBean.batch_car_weight));
        tvPrice.setText(batchBean.contract_price);
        tvContractWeight.setText(batchBean.weigh_all);
        tvCustomer.setText(batchBean.customer_name);
        // settlement_type "1" means 单次结算; any other value, null included, shows 整体结算.
        tvWay.setText("1".equals(batchBean.settlement_type) ? "单次结算" : "整体结算");
        tvTel.setText(batchBean.phone);
        tvSalesman.setText(batchBean.user_name);
        tvTime.setText(batchBean.create_time);

        // All three listeners share one callback and differ only in the tag: "complete", "add" or
        // "item". Each captures the bind-time position and does nothing when no callback is set.
        tvComplete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemCallback(position, "complete");
            }
        });

        tvAdd.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemCallback(position, "add");
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemCallback(position, "item");
            }
        });
    }
}
