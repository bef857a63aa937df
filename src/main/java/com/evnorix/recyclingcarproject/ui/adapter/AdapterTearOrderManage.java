/*
 * Binds each TearOrderManageBean to one row of the i_tear_order_manage layout, and opens
 * TearOrderDetailA for that order's id when the row is tapped. The library's CommonAdapter
 * inflates the layout and calls convert for every row it binds, passing the item and its position.
 * Rows are reused, so convert sets every view on each bind.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TearOrderManageBean;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.tear.TearOrderDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterTearOrderManage extends CommonAdapter<TearOrderManageBean> {
    /**
     * Takes an Activity rather than a plain Context because the click handler below casts mContext
     * back to Activity.
     */
    public AdapterTearOrderManage(Activity mContext, List<TearOrderManageBean> datas) {
        super(mContext, R.layout.i_tear_order_manage, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TearOrderManageBean t, int position) {
        TextView tv_order = holder.getView(R.id.tv_order);
        TextView status = holder.getView(R.id.status);
        TextView tv_sale_unit = holder.getView(R.id.tv_sale_unit);
        TextView tv_pay_status = holder.getView(R.id.tv_pay_status);
        TextView tv_tel = holder.getView(R.id.tv_tel);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_express = holder.getView(R.id.tv_express);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_need_time = holder.getView(R.id.tv_need_time);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_salesman = holder.getView(R.id.tv_salesman);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_order.setText("订单号:" + t.orderno);
        // order_status maps "1" to ordered, "2" to sold, "3" to shipped out, and "4" to returned.
        // Any other value, such as "0" or "", falls to the default and reads as cancelled. The
        // value must not be null, because a switch on a String throws NullPointerException for
        // null.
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
        // detailed_info must be non-null, since the name, phone and address all come from this
        // nested object.
        tv_sale_unit.setText(t.detailed_info.name);// 销售单位
        // "1".equals(...) is null-safe: only the exact string "1" counts as paid, while null, "0"
        // and "" show unpaid.
        tv_pay_status.setText("1".equals(t.is_pay) ? "已支付" : "未支付");// 支付状态
        // The color is reapplied on every bind along with the text, so a reused row never keeps
        // the previous order's color.
        tv_pay_status.setTextColor(mContext.getResources().getColor("1".equals(t.is_pay) ? R.color.main : R.color.colorF29423));// 支付状态颜色
        tv_tel.setText(t.detailed_info.phone);// 电话
        tv_count.setText(t.num);// 订购数(下单总数)
        tv_express.setText(t.take_type);// 取货方式
        tv_price.setText(t.order_price);// 价格
        tv_need_time.setText(t.need_time);// 需求时间
        tv_address.setText(t.detailed_info.address);// 地址
        tv_salesman.setText(t.user_name);// 业务员
        tv_time.setText(t.create_time);// 时间
        // The listener is replaced on every bind, so a reused row opens the order it currently
        // shows.
        holder.itemView.setOnClickListener(v -> TearOrderDetailA.enterThis((Activity) mContext, t.id));
    }

}
