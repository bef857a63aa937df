/*
 * Binds BusinessCarManageBean rows in a selectable car list, showing the plate, follow-up time,
 * car type, a yes/no flag, a desire grade and the customer contact. The check icon reflects each
 * bean's select flag, but this adapter never changes that flag. Taps only go to
 * OnItemClickCallback with the position, so the caller must toggle select and refresh the list for
 * the icon to change.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.BusinessCarManageBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSelectCar extends CommonAdapter<BusinessCarManageBean> {
    /**
     * These fields are shared across rows and refilled by initView at the start of each convert.
     */
    private ImageView ivCheck;
    private TextView carNum, tvTime, order, tvJianxiao, tvIntention, tvName, tvTel, tvCarType;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        this.mListener = listener;
    }

    public AdapterSelectCar(Context context, List<BusinessCarManageBean> datas) {
        super(context, R.layout.i_select_car, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BusinessCarManageBean bean, int position) {
        initView(holder);
        // The icon follows bean.select only. Toggling the flag on tap is left to the callback's
        // owner, who must also notify the adapter to redraw.
        ivCheck.setImageResource(bean.select ? R.drawable.img_cb_checked_main : R.drawable.img_cb_normal);
        carNum.setText("车牌号:" + bean.car_number);
        tvTime.setText("跟进时间:" + bean.follow_time);
        tvCarType.setText(bean.car_type_name);
        // Unlike desire, is_jianxiao is not null-checked, so it must be present. Every value
        // except "0" shows 是.
        tvJianxiao.setText(bean.is_jianxiao.equals("0") ? "否" : "是");
        // A null desire is treated like an unknown code. Codes other than "1" to "3" fall through to
        // 放弃.
        switch (bean.desire == null ? "" : bean.desire) {
            case "1":
                tvIntention.setText("意向A");
                break;
            case "2":
                tvIntention.setText("意向B");
                break;
            case "3":
                tvIntention.setText("意向C");
                break;
            default:
                tvIntention.setText("放弃");
        }

        tvName.setText(bean.customer_name);
        tvTel.setText(bean.phone);
        // The position given is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onItemCallback(position, "");

        });

    }

    /**
     * Looks up every view of the current row into the shared fields. It is called first in convert
     * so that the fields match the bean being bound.
     */
    private void initView(ViewHolder holder) {
        ivCheck = holder.getView(R.id.iv_check);
        carNum = holder.getView(R.id.car_num);
        tvTime = holder.getView(R.id.tv_time);
        order = holder.getView(R.id.tv_intention);
        tvJianxiao = holder.getView(R.id.tv_jianxiao);
        tvIntention = holder.getView(R.id.tv_intention);
        tvName = holder.getView(R.id.tv_name);
        tvTel = holder.getView(R.id.tv_tel);
        tvCarType = holder.getView(R.id.tv_car_type);
    }
}
