/*
 * Binds OrderBatchBean batches into i_order_order_detail rows, showing batch number, price, car
 * count and weight, pickup method, settlement status, address and times. A tap on a row hands its
 * position to the optional OnItemClickCallback with an empty tag.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.OrderBatchBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterOrderOrderDetail extends CommonAdapter<OrderBatchBean> {

    private OnItemClickCallback  mListener;

    public void setOnItemClickCallback(OnItemClickCallback mListener) {
        this.mListener = mListener;
    }

    public AdapterOrderOrderDetail(Context context, List<OrderBatchBean> datas) {
        super(context, R.layout.i_order_order_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderBatchBean batchBean, final int position) {
        final TextView tvOrderType = holder.getView(R.id.tv_order_type);
        final TextView tvPrice = holder.getView(R.id.et_price);
        final TextView tvCount = holder.getView(R.id.tv_count);
        final TextView tvWeight = holder.getView(R.id.et_weight);
        final TextView tvLiftWay = holder.getView(R.id.tv_lift_way);
        final TextView tvStatus = holder.getView(R.id.tv_status);
        final TextView tvAddress = holder.getView(R.id.tv_address);
        final TextView tvSubmitTime = holder.getView(R.id.tv_submit_time);
        final TextView tvCompleteTime = holder.getView(R.id.tv_complete_time);
        final LinearLayout llComplete = holder.getView(R.id.ll_complete);

        tvOrderType.setText(batchBean.batch_num);
        tvPrice.setText(batchBean.batch_price);
        tvCount.setText(String.valueOf(batchBean.batch_car_num));
        tvWeight.setText(batchBean.batch_car_weight);
        // get_car_type "1" shows 客户送达; any other value shows 司机提回.
        tvLiftWay.setText("1".equals(batchBean.get_car_type) ? "客户送达" : "司机提回");
        // Status "1" is the settled state (已结算) and also reveals llComplete, which holds
        // update_time as the completion time. Any other status shows 未结算 and hides it, and the
        // reset on each bind keeps recycled rows correct.
        tvStatus.setText("1".equals(batchBean.status) ? "已结算" : "未结算");
        tvAddress.setText(batchBean.address);
        tvSubmitTime.setText(batchBean.create_time);
        tvCompleteTime.setText(batchBean.update_time);
        llComplete.setVisibility("1".equals(batchBean.status) ? View.VISIBLE : View.GONE);
        
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null){
                mListener.onItemCallback(position,"");
            }
        });
        
    }
}
