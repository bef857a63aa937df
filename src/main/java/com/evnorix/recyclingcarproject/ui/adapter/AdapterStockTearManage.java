/*
 * Lists torn-down parts that are in stock, showing their type, name, car type, brand and colour.
 * The status column always shows one fixed text. Tapping a row opens PartDetailA for that part's
 * id.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.SalePartBean;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.PartDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterStockTearManage extends CommonAdapter<SalePartBean> {
    public AdapterStockTearManage(Context context, List<SalePartBean> list) {
        super(context, R.layout.i_stock_tear, list);
    }

    @Override
    protected void convert(ViewHolder holder, SalePartBean bean, int position) {
        TextView tvClassify = holder.getView(R.id.tv_classify);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvBrand = holder.getView(R.id.tv_brand);
        TextView tvColor = holder.getView(R.id.tv_color);
        TextView tvStatus = holder.getView(R.id.tv_status);

        tvClassify.setText(bean.spare_parts_type);
        tvName.setText(bean.spare_parts_name);
        tvType.setText(bean.car_type_name);
        tvBrand.setText(bean.spare_parts_brand);
        tvColor.setText(bean.colour);
        tvStatus.setText("待出售");
        // Casts mContext to Activity. The adapter must therefore be built with an Activity
        // context, or the tap throws ClassCastException.
        holder.itemView.setOnClickListener(v -> PartDetailA.enterThis((Activity) mContext,bean.id));

    }

}
