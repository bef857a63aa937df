/*
 * Shows one sale part per row with a count stepper that keeps the bean's selectNum between zero
 * and the part's surplus_num. The count is held in the bean, so it outlives rebinding and can be
 * read back from the list by whoever owns it.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.SalePartBean;
import com.evnorix.recyclingcarproject.utils.UIUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterCreateTearSaleOrder extends CommonAdapter<SalePartBean> {


    public AdapterCreateTearSaleOrder(Context mContext, List<SalePartBean> mDatas) {
        super(mContext, R.layout.i_create_tear_sale_order, mDatas);
    }


    @Override
    protected void convert(ViewHolder holder, SalePartBean bean, int position) {

        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvBrand = holder.getView(R.id.tv_brand);
        TextView tvColor = holder.getView(R.id.tv_color);
        TextView tvCount = holder.getView(R.id.tv_count);
        ImageView ivReduce = holder.getView(R.id.iv_reduce);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        TextView tvCountSingle = holder.getView(R.id.tv_count_single);

        tvName.setText(bean.spare_parts_name);
        tvType.setText(bean.car_type_name);
        tvBrand.setText(bean.spare_parts_brand);
        tvColor.setText(bean.colour);
        tvCount.setText(bean.surplus_num);
        tvCountSingle.setText(String.valueOf(bean.selectNum));

        // Parsed once per bind; Integer.parseInt throws NumberFormatException when surplus_num is
        // null or not a whole number.
        int limit = Integer.parseInt(bean.surplus_num);
        // With surplus_num "3", repeated clicks step the count 0, 1, 2, 3, and the next click only
        // shows a toast; notifyItemChanged rebinds the row.
        ivAdd.setOnClickListener(v -> {
            if (bean.selectNum >= limit) {
                UIUtils.showCenterToast("不能再加了~");
            } else {
                bean.selectNum++;
                tvCountSingle.setText(String.valueOf(bean.selectNum));
                notifyItemChanged(position);
            }
        });

        // The count never goes below zero; a click at zero only shows a toast.
        ivReduce.setOnClickListener(v -> {
            if (bean.selectNum <= 0) {
                UIUtils.showCenterToast("不能再减了~");
            } else {
                bean.selectNum--;
                tvCountSingle.setText(String.valueOf(bean.selectNum));
                notifyItemChanged(position);
            }
        });
    }
}
