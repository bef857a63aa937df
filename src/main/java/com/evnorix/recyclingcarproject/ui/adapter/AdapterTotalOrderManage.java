/*
 * Binds TotalOrderChildBean orders to i_fix_order_manage rows, showing order number, status, sales
 * unit, payment state, contact, account period, weight, price, salesman and time. Tapping a row
 * opens TotalOrderDetailA for the order's id. Unlike the tear-order list, the unit and contact
 * details come from flat fields on the bean rather than a nested object.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TotalOrderChildBean;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.total.TotalOrderDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterTotalOrderManage extends CommonAdapter<TotalOrderChildBean> {
    public AdapterTotalOrderManage(Context mContext, List<TotalOrderChildBean> datas) {
        super(mContext, R.layout.i_fix_order_manage, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TotalOrderChildBean t, int position) {
        TextView tv_order = holder.getView(R.id.tv_order);
        TextView status = holder.getView(R.id.status);
        TextView tv_sale_unit = holder.getView(R.id.tv_sale_unit);
        TextView tv_pay_status = holder.getView(R.id.tv_pay_status);
        TextView tv_contact = holder.getView(R.id.tv_contact);
        TextView tv_tel = holder.getView(R.id.tv_tel);
        TextView tv_bill_day = holder.getView(R.id.tv_bill_day);
        TextView tv_bill_date = holder.getView(R.id.tv_bill_date);
        TextView tv_weight = holder.getView(R.id.tv_weight);
        TextView et_price = holder.getView(R.id.et_price);
        TextView tv_salesman = holder.getView(R.id.tv_salesman);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_order.setText("订单号:" + t.orderno);
        // Uses the same mapping as the tear-order list: "1" ordered, "2" sold, "3" shipped out,
        // "4" returned, and anything else, including "", cancelled. A null order_status throws
        // NullPointerException, because this is a switch on a String.
        switch (t.order_status) {
            case "1":
                status.setText("已订购");
                break;
            case "2":
                status.setText("已销售");
                break;
            case "3":
                status.setText("已出库");
                break;
            case "4":
                status.setText("已退货");
                break;
            default:
                status.setText("已取消");

                break;
        }
        tv_sale_unit.setText(t.company_name);// 销售单位
        // Only "1" counts as paid; null, "" and "0" all show unpaid.
        tv_pay_status.setText("1".equals(t.is_pay) ? "已支付" : "未支付");// 支付状态
        // The color is reapplied on each bind (main when paid, colorF29423 otherwise), so reused
        // rows do not keep the old color.
        tv_pay_status.setTextColor(mContext.getResources().getColor("1".equals(t.is_pay) ? R.color.main : R.color.colorF29423));// 支付状态颜色
        tv_contact.setText(t.name);// 联系人
        tv_tel.setText(t.phone);// 电话
        tv_bill_day.setText(t.day_num);// 账期
        tv_bill_date.setText(t.day_time);// 账期(具体时间 )
        tv_weight.setText(t.order_weight);// 重量
        et_price.setText(t.order_price);// 价格
        tv_salesman.setText(t.user_name);// 业务员
        tv_time.setText(t.create_time);// 时间
        // Passes mContext as a plain Context. The listener is replaced on every bind, so a reused
        // row opens the order it now displays.
        holder.itemView.setOnClickListener(v -> TotalOrderDetailA.enterThis(mContext, t.id));
    }
}
