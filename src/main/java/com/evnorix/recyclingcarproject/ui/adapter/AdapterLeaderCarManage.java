/*
 * Binds LeaderCarManageBean rows into the i_leader_car_manage layout for a RecyclerView, copying
 * each bean's text fields into fixed TextViews. The public type field, set by the owner, picks the
 * status label, its colour and whether the allocate control shows, so one value applies to every
 * row at once. Clicks go to the optional OnItemClickCallback as the row position plus an action
 * tag, "allocate" or "item".
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.LeaderCarManageBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterLeaderCarManage extends CommonAdapter<LeaderCarManageBean> {

    /**
     * List-wide status code compared as a string: "1" and "2" get their own labels and anything
     * else gets the default one. It must be assigned before rows bind, because switching on a null
     * String throws NullPointerException.
     */
    public String type;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback mListener) {
        this.mListener = mListener;
    }

    public AdapterLeaderCarManage(Context context, List<LeaderCarManageBean> datas) {
        super(context, R.layout.i_leader_car_manage, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LeaderCarManageBean carListBean, final int position) {
        final TextView tvCarNum = holder.getView(R.id.car_num);
        final TextView tvStatus = holder.getView(R.id.status);
        final TextView tvJianxiao = holder.getView(R.id.tv_jianxiao);
        final TextView tvCarType = holder.getView(R.id.car_type);
        final TextView tvCarBrand = holder.getView(R.id.car_brand);
        final TextView tvNumType = holder.getView(R.id.num_type);
        final TextView tvScrapType = holder.getView(R.id.scrap_type);
        final TextView tvEngineNum = holder.getView(R.id.engine_num);
        final TextView tvRealWeight = holder.getView(R.id.real_weight);
        final TextView tvCarImei = holder.getView(R.id.car_imei);
        final TextView tvShowTime = holder.getView(R.id.show_time);
        final TextView tvTime = holder.getView(R.id.time);
        final TextView tvRemindType = holder.getView(R.id.remind_type);
        final TextView tvOp = holder.getView(R.id.tv_op);
        final View vOp = holder.getView(R.id.v_op);



        tvCarNum.setText("车牌号:" + carListBean.car_number);
        switch (type) {
            case "1":
                tvStatus.setText("进行中");
                break;
            case "2":
                tvStatus.setText("已完成");
                break;
            default:
                tvStatus.setText("待分派");
                break;
        }
        // Only "2" (已完成) uses R.color.main; "1", "0" and any other value share colorEF5A42.
        tvStatus.setTextColor(mContext.getResources().getColor("2".equals(type) ? R.color.main : R.color.colorEF5A42));
        tvJianxiao.setText(carListBean.is_jianxiao);
        tvCarType.setText(carListBean.car_type_id);
        tvCarBrand.setText(carListBean.brand_model);
        tvNumType.setText(carListBean.number_type);
        tvScrapType.setText(carListBean.scrap_type);
        tvEngineNum.setText(carListBean.engine_number);
        tvRealWeight.setText(carListBean.actual_net_weight);
        tvCarImei.setText(carListBean.vin);
        tvTime.setText(carListBean.create_time);
        // The tag is hidden only when is_liuYong equals "否" exactly; null, empty or any other
        // value keeps it visible and shows that text.
        tvRemindType.setVisibility("否".equals(carListBean.is_liuYong) ? View.GONE : View.VISIBLE);
        tvRemindType.setText(carListBean.is_liuYong);

        // The divider and the allocate button appear only in the "0" list, which the switch labels
        // 待分派. Visibility is set on every bind, so a recycled row does not keep an earlier
        // binding's state.
        vOp.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        tvOp.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);

        // Listeners are set again on each bind and capture the position given at that bind; with
        // no callback set, a click does nothing.
        tvOp.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemCallback(position, "allocate");
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemCallback(position, "item");
            }
        });
    }
}
