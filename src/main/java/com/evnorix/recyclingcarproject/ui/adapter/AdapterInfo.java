/*
 * Renders the vehicle-information list: each InfoCarListBean row shows car details plus
 * entry-status fields, colour-coded by whether data has been entered. An operation button routes
 * by status, opening InfoInputA to enter data for status "0" and InfoDetailA to view it otherwise.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.InfoCarListBean;
import com.evnorix.recyclingcarproject.ui.fg_info.InfoDetailA;
import com.evnorix.recyclingcarproject.ui.fg_info.InfoInputA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterInfo extends CommonAdapter<InfoCarListBean> {
    public AdapterInfo(Context context, List<InfoCarListBean> datas) {
        super(context, R.layout.i_info, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InfoCarListBean bean, int position) {

        TextView carNum = holder.getView(R.id.car_num);
        TextView status = holder.getView(R.id.status);
        TextView tvIntention = holder.getView(R.id.tv_intention);
        TextView carType = holder.getView(R.id.car_type);
        TextView carBrand = holder.getView(R.id.car_brand);
        TextView numType = holder.getView(R.id.num_type);
        TextView scrapType = holder.getView(R.id.scrap_type);
        TextView engineNum = holder.getView(R.id.engine_num);
        TextView tvSettleStatus = holder.getView(R.id.tv_settle_stauts);
        TextView carImei = holder.getView(R.id.car_imei);
        TextView carInfoStatus = holder.getView(R.id.car_info_status);
        TextView carPicStatus = holder.getView(R.id.car_pic_status);
        TextView ownerInfoStatus = holder.getView(R.id.owner_info_stauts);
        TextView tvOp = holder.getView(R.id.tv_op);

        carNum.setText("车牌号:" + bean.car_number);
        // Status "0" means data is still to be entered and is shown in colorEF5A42; any other
        // value, including null, shows the entered label in the main colour.
        status.setText("0".equals(bean.status)?"待录入":"已录入");
        status.setTextColor(mContext.getColor("0".equals(bean.status)? R.color.colorEF5A42 : R.color.main));
        tvIntention.setText(bean.order_num);
        carType.setText(bean.car_type_id);
        carBrand.setText(bean.brand_model);
        numType.setText(bean.number_type);
        scrapType.setText(bean.scrap_type);
        engineNum.setText(bean.engine_number);
        tvSettleStatus.setText(bean.is_jianxiao);
        carImei.setText(bean.vin);
        // The three per-section fields arrive as display text; each is coloured colorEF5A42 only
        // when it equals the not-entered literal, and any other text, null included, gets the main
        // colour.
        carInfoStatus.setText(bean.is_car_info);
        carInfoStatus.setTextColor(mContext.getColor("未录入".equals(bean.is_car_info)?R.color.colorEF5A42: R.color.main));
        carPicStatus.setText(bean.is_car_img);
        carPicStatus.setTextColor(mContext.getColor("未录入".equals(bean.is_car_img)?R.color.colorEF5A42  : R.color.main));
        ownerInfoStatus.setText(bean.is_car_zhu);
        ownerInfoStatus.setTextColor(mContext.getColor("未录入".equals(bean.is_car_zhu)? R.color.colorEF5A42 : R.color.main));

        // The button label and its action are both chosen from the same status test, so the text
        // always matches where a tap will go.
        tvOp.setText("0".equals(bean.status) ? "资料录入" : "录入详情");
        tvOp.setOnClickListener(view -> {
            // The status is re-read when the tap happens, not when the row is bound, so it follows
            // the bean's state at click time.
            if ("0".equals(bean.status)) {

                // The whole bean is passed along with its id, and mContext is cast to Activity, so
                // this adapter must be created with an Activity context.
                InfoInputA.enterThis((Activity) mContext,bean.id,bean);

            } else {
                InfoDetailA.enterThis(mContext, bean.id);
            }
        });

    }
}
