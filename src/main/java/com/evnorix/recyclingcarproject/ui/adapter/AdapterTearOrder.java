/*
 * Lists disassembly orders with the car's plate, handling type, scrap details, engine number and
 * assignment time. is_chai_over decides the state: "0" means pending, with red status text and a
 * handle button. Any other value means completed, with the main colour and a details button. The
 * handle button and the row tap open different screens for each state.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TearOrderChildBean;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.CarTearA;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.CarTearDetailA;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.TearCarDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 拆解订单适配器
 */

public class AdapterTearOrder extends CommonAdapter<TearOrderChildBean> {

    public int type;

    public AdapterTearOrder(Context context, List<TearOrderChildBean> mList) {
        super(context, R.layout.i_tear_order, mList);
    }

    @Override
    protected void convert(ViewHolder holder, TearOrderChildBean bean, int position) {
        TextView tvCarNum = holder.getView(R.id.tv_car_num);
        TextView tvHandleType = holder.getView(R.id.tv_handle_type);
        TextView tvJianxiao = holder.getView(R.id.tv_jianxiao);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        TextView tvBrand = holder.getView(R.id.tv_brand);
        TextView tvBaofei = holder.getView(R.id.tv_baofei);
        TextView tvEngineNum = holder.getView(R.id.tv_engine_num);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvHandle = holder.getView(R.id.tv_handle);
        TextView tvStatus = holder.getView(R.id.tv_status);
        tvCarNum.setText("车牌号:" + bean.car_number);
        // Only the exact string "0" counts as pending. A null or any other value shows as
        // completed.
        tvStatus.setText("0".equals(bean.is_chai_over) ? "待拆解" : "已完成");
        tvStatus.setTextColor(mContext.getResources().getColor("0".equals(bean.is_chai_over) ? R.color.colorEF5A42 : R.color.main));
        tvHandleType.setText(bean.take_apart_type);
        tvJianxiao.setText(bean.is_jianxiao);
        tvCarType.setText(bean.car_type_id);
        tvBrand.setText(bean.brand_model);
        tvBaofei.setText(bean.scrap_type);
        tvEngineNum.setText(bean.engine_number);
        tvTime.setText(bean.distribution_time);
        tvHandle.setText("0".equals(bean.is_chai_over) ? "去处理" : "详情");
        // On a pending order the button opens CarTearA to do the work; on a finished one it opens
        // TearCarDetailA.
        tvHandle.setOnClickListener(v -> {
            if ("0".equals(bean.is_chai_over)){
                CarTearA.enterThis(mContext, bean.car_id);
            }else{
                TearCarDetailA.enterThis(mContext, bean.car_id);
            }
        });
        // The row tap is the reverse of the button: pending opens TearCarDetailA, and finished
        // opens CarTearDetailA. The flag passed is true only when is_jianxiao equals the literal
        // 是.
        holder.itemView.setOnClickListener(v -> {
            if ("0".equals(bean.is_chai_over)) {
                TearCarDetailA.enterThis(mContext, bean.car_id);
            } else {
                CarTearDetailA.enterThis(mContext, bean.car_id, "是".equals(bean.is_jianxiao));
            }
        });
    }

}
