/*
 * Lists sale units as selectable rows. Each row shows the company name, contact, phone and
 * address, plus a check icon driven by the bean's select flag. A tap reports the row's position to
 * the OnItemClickCallback.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSelectSaleUnit extends CommonAdapter<SaleUnitBean> {

    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback mListener) {
        this.mListener = mListener;
    }

    public AdapterSelectSaleUnit(Context context, List<SaleUnitBean> list) {
        super(context, R.layout.i_select_sale_unit, list);
    }

    @Override
    protected void convert(ViewHolder holder, SaleUnitBean bean, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvContact = holder.getView(R.id.tv_contact);
        TextView tvTel = holder.getView(R.id.tv_tel);
        TextView tvAddress = holder.getView(R.id.tv_address);
        ImageView iv_check = holder.getView(R.id.iv_check);
        tvName.setText(bean.company_name);
        tvContact.setText(bean.name);
        tvTel.setText(bean.phone);
        tvAddress.setText(bean.address);

        // Only reads select and never changes it. To move the check mark, the caller must update
        // the beans' flags and refresh the list.
        iv_check.setImageResource(bean.select?R.drawable.img_cb_checked_main:R.drawable.img_cb_normal);
        // Sends the bind-time position with an empty string. A tap is ignored while no callback is
        // set.
        holder.itemView.setOnClickListener(v -> {
            if (null != mListener) mListener.onItemCallback(position, "");
        });
    }

}
