/*
 * Binds each GuListBean entry to an i_danger_tear row, showing its class type name as the title
 * and its kg value in the number field; it keeps no state beyond the base adapter's list.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CarTearDetailBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterCarTearFix extends com.zhy.adapter.recyclerview.CommonAdapter<CarTearDetailBean.GuListBean> {
    public AdapterCarTearFix(Context context, List<CarTearDetailBean.GuListBean> mDatas) {
        super(context, R.layout.i_danger_tear, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, CarTearDetailBean.GuListBean bean, int position) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        // The view with id tv_number receives the weight, and the bean's kg text is shown
        // unchanged.
        TextView tvWeight = (TextView) holder.getView(R.id.tv_number);
        title.setText(bean.class_type_name);
        tvWeight.setText(bean.kg);
    }
}
