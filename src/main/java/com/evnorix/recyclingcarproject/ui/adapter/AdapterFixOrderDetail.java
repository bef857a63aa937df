/*
 * Shows the solid-waste entries of a fix order as rows of type name, weight and price, copying
 * each bean's strings straight into the row's three text views.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.FixOrderDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterFixOrderDetail extends CommonAdapter<FixOrderDetailBean.SolidWasteListBean> {


    public AdapterFixOrderDetail(Context context, List<FixOrderDetailBean.SolidWasteListBean> datas) {
        super(context, R.layout.i_fix_order_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FixOrderDetailBean.SolidWasteListBean bean, int position) {

        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvWeight = holder.getView(R.id.et_weight);
        TextView tvPrice = holder.getView(R.id.et_price);

        // The values are passed through as the bean holds them, with no formatting or units added,
        // so whatever text the bean carries is what the row displays.
        tvType.setText(bean.class_type_name);
        tvWeight.setText(bean.good_kg);
        tvPrice.setText(bean.good_price);
    }
}
