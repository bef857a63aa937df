/*
 * Binds each PreManageBean to an i_pre_order row and routes taps by pre-processing state. The
 * is_yu_over flag drives the status label, its color, the button caption and both click targets. A
 * car counts as waiting only when the flag is exactly "0"; any other value, null included, counts
 * as done. Waiting cars open CarPreHandleA from the button and PreCarDetailA from the row, while
 * finished cars open PreHandleDetailA from either.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.PreManageBean;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.CarPreHandleA;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreCarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreHandleDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterPreOrder extends CommonAdapter<PreManageBean> {
    public int type;

    public AdapterPreOrder(Context context, List<PreManageBean> datas) {
        super(context, R.layout.i_pre_order, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PreManageBean bean, int position) {
        TextView carNum = holder.getView(R.id.car_num);
        TextView status = holder.getView(R.id.status);
        TextView handleType = holder.getView(R.id.handle_type);
        TextView settleStatus = holder.getView(R.id.tv_settle_stauts);
        TextView carType = holder.getView(R.id.car_type);
        TextView brand = holder.getView(R.id.brand);
        TextView baofei = holder.getView(R.id.baofei);
        TextView engine = holder.getView(R.id.engine);
        TextView time = holder.getView(R.id.time);
        TextView handle = holder.getView(R.id.tv_handle);
        carNum.setText("车牌号:" + bean.car_number);
        // Only the exact string "0" counts as pending. "1", null or any other value shows 已预处理 in
        // the main color.
        status.setText("0".equals(bean.is_yu_over) ? "待预处理" : "已预处理");
        status.setTextColor(mContext.getResources().getColor("0".equals(bean.is_yu_over) ? R.color.colorEF5A42 : R.color.main));
        handleType.setText(bean.take_apart_type);
        settleStatus.setText(bean.is_jianxiao);
        carType.setText(bean.car_type_id);
        brand.setText(bean.brand_model);
        baofei.setText(bean.scrap_type);
        engine.setText(bean.engine_number);
        time.setText(bean.distribution_time);
        handle.setText("0".equals(bean.is_yu_over) ? "去处理" : "详情");
        // The pending branch casts mContext to Activity, so this adapter must be built with an
        // Activity context whenever a pending row can be tapped.
        handle.setOnClickListener(v -> {
            if ("0".equals(bean.is_yu_over))
                CarPreHandleA.enterThis((Activity) mContext, bean.car_id);
            else {
                PreHandleDetailA.enterThis(mContext, bean.car_id);
            }
        });
        // Row taps differ from button taps only while the car is pending: the row opens the car's
        // detail page, and the button opens the handling page.
        holder.itemView.setOnClickListener(v -> {
            if ("0".equals(bean.is_yu_over))
                PreCarDetailA.enterThis(mContext, bean.car_id);
            else {
                PreHandleDetailA.enterThis(mContext, bean.car_id);
            }
        });
    }


}
