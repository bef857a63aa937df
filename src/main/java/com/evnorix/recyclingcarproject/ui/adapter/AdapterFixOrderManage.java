/*
 * Renders a list of FixOrderManageBean orders, filling order number, a status label, company,
 * payment state, contact, billing fields, weight, price, salesman and creation time. Tapping a row
 * opens FixOrderDetailA for that order.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.FixOrderManageBean;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.fix.FixOrderDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterFixOrderManage extends CommonAdapter<FixOrderManageBean> {


    /**
     * The constructor takes an Activity rather than a plain Context because the click handler
     * later casts mContext to Activity; building this adapter any other way would make that cast
     * fail.
     */
    public AdapterFixOrderManage(Activity activity, List<FixOrderManageBean> datas) {
        super(activity, R.layout.i_fix_order_manage, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FixOrderManageBean bean, int position) {

        TextView tvOrder = holder.getView(R.id.tv_order);
        TextView tvStatus = holder.getView(R.id.status);
        TextView tvSaleUnit = holder.getView(R.id.tv_sale_unit);
        TextView tvPayStatus = holder.getView(R.id.tv_pay_status);
        TextView tvContact = holder.getView(R.id.tv_contact);
        TextView tvTel = holder.getView(R.id.tv_tel);
        TextView tvBillDay = holder.getView(R.id.tv_bill_day);
        TextView tvBillDate = holder.getView(R.id.tv_bill_date);
        TextView tvWeight = holder.getView(R.id.tv_weight);
        TextView tvPrice = holder.getView(R.id.et_price);
        TextView tvSalesman = holder.getView(R.id.tv_salesman);
        TextView tvTime = holder.getView(R.id.tv_time);

        tvOrder.setText("订单号:" + bean.orderno);
        // Codes "1" to "4" each get their own label; every other value drops into the default
        // branch and is shown with the cancelled-style label.
        switch (bean.order_status) {
            case "1":
                tvStatus.setText("已订购");
                break;
            case "2":
                tvStatus.setText("已销售");
                break;
            case "3":
                tvStatus.setText("已出库");
                break;
            case "4":
                tvStatus.setText("已退货");
                break;
            default:
                tvStatus.setText("已取消");
                break;
        }
        tvSaleUnit.setText(bean.company_name);
        // Only is_pay equal to "1" counts as paid, shown in the main colour; anything else, null
        // included, shows the unpaid label in colorF29423.
        tvPayStatus.setText("1".equals(bean.is_pay) ? "已支付" : "未支付");
        tvPayStatus.setTextColor(mContext.getResources().getColor("1".equals(bean.is_pay) ? R.color.main : R.color.colorF29423));
        tvContact.setText(bean.name);
        tvTel.setText(bean.phone);
        tvBillDay.setText(bean.day_num);
        tvBillDate.setText(bean.day_time);
        tvWeight.setText(bean.order_weight);
        tvPrice.setText(bean.order_price);
        tvSalesman.setText(bean.user_name);
        tvTime.setText(bean.create_time);

        // The listener is bound to the whole row and captures this bean's id, so each row opens
        // the detail screen for its own order.
        holder.itemView.setOnClickListener(view -> {
            FixOrderDetailA.enterThis((Activity) mContext, bean.id);
        });
    }
}
