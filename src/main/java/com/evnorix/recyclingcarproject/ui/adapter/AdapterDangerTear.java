/*
 * Binds each FeiJsonBean to one row of the i_danger_tear layout, showing a title and the bean's
 * weight text.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.FeiJsonBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterDangerTear extends CommonAdapter<FeiJsonBean> {

    public AdapterDangerTear(Context context, List<FeiJsonBean> datas) {
        super(context, R.layout.i_danger_tear, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FeiJsonBean bean, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvNumber = holder.getView(R.id.tv_number);

        // A null or empty class_type_name falls back to name, so a bean with only a name still
        // gets a title; when both are present, class_type_name wins.
        tvTitle.setText(TextUtils.isEmpty(bean.class_type_name)?bean.name:bean.class_type_name);
        tvNumber.setText(bean.weight);
    }
}
