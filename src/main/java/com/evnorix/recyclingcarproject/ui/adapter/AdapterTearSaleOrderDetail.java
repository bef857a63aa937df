/*
 * Shows the spare parts of a sale order, one i_tear_sale_order_detail row per
 * TearOrderDetailBean.SparePartsListBean. Each row gives the classification, name, vehicle type,
 * brand, colour, quantity, price and the single and total weights. Rows are display-only.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TearOrderDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterTearSaleOrderDetail extends CommonAdapter<TearOrderDetailBean.SparePartsListBean> {
    public AdapterTearSaleOrderDetail(Context mContext, List<TearOrderDetailBean.SparePartsListBean> datas) {
        super(mContext, R.layout.i_tear_sale_order_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TearOrderDetailBean.SparePartsListBean t, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_classify = holder.getView(R.id.tv_classify);
        TextView tv_pay_status = holder.getView(R.id.tv_pay_status);
        TextView tv_car_type = holder.getView(R.id.tv_car_type);
        TextView tv_brand = holder.getView(R.id.tv_brand);
        TextView tv_color = holder.getView(R.id.tv_color);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView et_price = holder.getView(R.id.et_price);
        TextView tv_weight = holder.getView(R.id.tv_weight);
        TextView tv_total_weight = holder.getView(R.id.tv_total_weight);

        // Weights get a "KG" suffix, so "2.5" becomes "2.5KG". Null or "" becomes "0KG", so the
        // field never shows a bare unit.
        tv_weight.setText(TextUtils.isEmpty(t.good_kg) ? "0KG" : t.good_kg + "KG");// 单件重量
        // This applies the same rule as the unit weight, with the test written negated; the
        // outcome is the same.
        tv_total_weight.setText(!TextUtils.isEmpty(t.all_kg) ? t.all_kg + "KG" : "0KG");// 合计重量
        // Headings count from 1, so the first row reads "配件1".
        tv_title.setText("配件" + (position + 1));// 配件信息
        tv_classify.setText(t.class_type_name);// 配件分类
        // The view with id tv_pay_status holds the part name in this layout.
        tv_pay_status.setText(t.spare_parts_name);// 配件名称
        tv_car_type.setText(t.car_type_name);// 车辆类型
        tv_brand.setText(t.spare_parts_brand);// 配件品牌
        tv_color.setText(t.colour);// 颜色
        tv_count.setText(t.good_num);// 数量
        et_price.setText(t.good_price);// 价格

    }
}
