/*
 * Lists tow orders in i_car rows and lets the screen pick unassigned ones in bulk. Each bind fills
 * the row from the bean, opens CarDetailA from the detail link, and sends the position with
 * "allocate" to the callback from the operate button. The public editMode flag switches rows
 * between single allocation (button shown) and multi-select (checkbox shown). Only status "0" rows
 * take part in either, and the selection lives in each bean's select field.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.ScheduleCarListBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.evnorix.recyclingcarproject.ui.fg_car.CarDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterCar extends CommonAdapter<ScheduleCarListBean> {
    /**
     * Read during every bind and every row click, so a change only shows after the caller
     * refreshes the list.
     */
    public boolean editMode;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        mListener = listener;
    }

    public AdapterCar(Context context, List<ScheduleCarListBean> datas) {
        super(context, R.layout.i_car, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ScheduleCarListBean scheduleCarListBean, int position) {
        ImageView imCheck = holder.getView(R.id.iv_check);
        // The checkbox only appears for status "0" while editMode is on; its icon mirrors the
        // bean's select flag.
        imCheck.setVisibility(scheduleCarListBean.status.equals("0") && editMode ? View.VISIBLE : View.GONE);
        imCheck.setImageResource(scheduleCarListBean.select ? R.drawable.img_cb_checked_main : R.drawable.img_cb_normal);
        //车牌号
        TextView carNum = holder.getView(R.id.car_num);
        carNum.setText("车牌号:" + scheduleCarListBean.car_number);
        //拖车单状态
        TextView status = holder.getView(R.id.status);
        switch (scheduleCarListBean.status) {
            case "1":
                status.setText("待拖车");
                break;
            case "2":
                status.setText("已完成");
                break;
            default:
                status.setText("待分配");
                break;
        }

        //客户姓名
        TextView name = holder.getView(R.id.name);
        name.setText(scheduleCarListBean.customer_name);
        //电话
        TextView tel = holder.getView(R.id.tel);
        tel.setText(scheduleCarListBean.phone);
        //时间
        TextView time = holder.getView(R.id.time);
        time.setText(scheduleCarListBean.create_time);
        //地址
        TextView address = holder.getView(R.id.address);
        address.setText(scheduleCarListBean.ti_addr_json);

        TextView tvPreDetail = holder.getView(R.id.tv_pre_detail);
        TextView tvOp = holder.getView(R.id.tv_op);
        //查看详情
        tvPreDetail.setOnClickListener(v -> CarDetailA.enterThis(mContext, scheduleCarListBean.id));

        tvOp.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemCallback(position, "allocate");
        });
        // The inverse of the checkbox rule: the allocate button shows only for status "0" rows
        // outside editMode, so a row never shows both.
        tvOp.setVisibility(!"0".equals(scheduleCarListBean.status) || editMode ? View.GONE : View.VISIBLE);

        // Sets the label the row ends up with: "0" gives 待分配, "1" gives 待拖车, and any other value,
        // including "2", gives 已完成.
        status.setText("0".equals(scheduleCarListBean.status) ? "待分配" : "1".equals(scheduleCarListBean.status) ? "待拖车" : "已完成");
        // Finished rows ("2") use the main color; every other status is drawn in colorEF5A42.
        status.setTextColor(mContext.getColor("2".equals(scheduleCarListBean.status) ? R.color.main : R.color.colorEF5A42));
        //点击
        holder.itemView.setOnClickListener(v -> {
            // Toggles the bean's flag only while the checkbox is shown, then rebinds just this row
            // so the icon follows.
            if (!editMode || !"0".equals(scheduleCarListBean.status)) return;
            scheduleCarListBean.select = !scheduleCarListBean.select;
            notifyItemChanged(position);
        });
    }
}
