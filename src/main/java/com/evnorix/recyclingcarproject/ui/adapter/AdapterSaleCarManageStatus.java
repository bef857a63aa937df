/*
 * Binds BusinessCarManageBean rows for a car-management list whose lower half depends on the
 * public type field. Mode 0 shows the follow-up time, a desire grade and a create button. Mode 1
 * shows the entry time and a status text from WUtils.handleCarStatus. The caller sets type before
 * binding, and the adapter never changes it. Taps are not handled here but forwarded through
 * OnItemClickCallback with the row position and a tag: "create" for the button and "item" for the
 * row.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.BusinessCarManageBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSaleCarManageStatus extends CommonAdapter<BusinessCarManageBean> {
    /**
     * Selects the display mode read in convert. Only 0 and 1 fill the time and intention views.
     */
    public int type;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        this.mListener = listener;
    }

    public AdapterSaleCarManageStatus(Context context, List<BusinessCarManageBean> datas) {
        super(context, R.layout.i_sale_car_manage_status, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BusinessCarManageBean bean, int position) {
        TextView carNum = holder.getView(R.id.car_num);
        TextView time = holder.getView(R.id.tv_time);
        TextView intention = holder.getView(R.id.tv_intention);
        TextView jianxiao = holder.getView(R.id.tv_jianxiao);
        TextView showIntention = holder.getView(R.id.tv_show_intention);
        TextView textIntention = holder.getView(R.id.tv_intention);
        TextView name = holder.getView(R.id.tv_name);
        TextView tel = holder.getView(R.id.tv_tel);
        TextView create = holder.getView(R.id.tv_create);
        View vLine = holder.getView(R.id.v_line);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        // The divider shows only for status "0", and the create button only in mode 0.
        vLine.setVisibility("0".equals(bean.status) ? View.VISIBLE : View.GONE);
        create.setVisibility(this.type == 0 ? View.VISIBLE : View.GONE);
        carNum.setText("车牌号:" + bean.car_number);
        tvCarType.setText(bean.car_type_name);
        intention.setText(bean.car_type_name);
        // Only "1" shows 是; null or any other value shows 否.
        jianxiao.setText("1".equals(bean.is_jianxiao) ? "是" : "否");
        String mintention = "";
        switch (this.type) {
            case 0:
                time.setText("跟进时间:" + bean.follow_time);
                showIntention.setText("意  向 度:");
                // An empty or null desire leaves mintention as "", so the view is cleared rather
                // than showing 放弃. Any non-empty code other than "1" to "3" maps to 放弃; for
                // example "4" shows 放弃.
                if (!TextUtils.isEmpty(bean.desire)) {
                    switch (bean.desire) {
                        case "1":
                            mintention = "意向A";
                            break;
                        case "2":
                            mintention = "意向B";
                            break;
                        case "3":
                            mintention = "意向C";
                            break;
                        default:
                            mintention = "放弃";
                    }
                }
                textIntention.setText(mintention);
                break;
            case 1:
                time.setText("进厂时间:" + bean.create_time);
                showIntention.setText("状      态:");
                textIntention.setText(WUtils.handleCarStatus(bean.status));
                break;
        }
        name.setText(bean.customer_name);
        tel.setText(bean.phone);


        // Both listeners read mListener at click time, so a callback set after binding still
        // receives taps. The position passed is the one this row had when it was bound.
        create.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onItemCallback(position, "create");
        });
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onItemCallback(position, "item");
        });

    }
}
