/*
 * Lists sales units in i_tear_sale_unit rows, showing company, contact, phone, address and
 * creation time. Tapping a row opens UnitDetailA with the unit's id and the adapter's type.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.UnitDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterTearSaleUnit extends CommonAdapter<SaleUnitBean> {
    /**
     * The constructor does not set this field; the owner assigns it directly. The click lambda
     * reads it at tap time, so a later assignment also affects rows already bound, and null is
     * passed if it was never set.
     */
    public String type;

    public AdapterTearSaleUnit(Context mContext, List<SaleUnitBean> datas) {
        super(mContext, R.layout.i_tear_sale_unit, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SaleUnitBean t, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_contact = holder.getView(R.id.tv_contact);
        TextView tv_tel = holder.getView(R.id.tv_tel);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_name.setText(t.company_name);// 单位名称
        tv_contact.setText(t.name);// 联系人
        tv_tel.setText(t.phone);// 电话
        tv_address.setText(t.address);// 地址
        tv_time.setText(t.create_time);// 时间
        // The listener is replaced on every bind, so a reused row opens the unit it now displays.
        holder.itemView.setOnClickListener(v -> UnitDetailA.enterThis(mContext, t.id,type));
    }
}
