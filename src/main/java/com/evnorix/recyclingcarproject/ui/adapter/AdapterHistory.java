/*
 * Shows driver history rows of three columns: a month and two per-month counts from
 * DriverHistoryBean. Each bind refreshes shared view fields through initView before writing the
 * values.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.DriverHistoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterHistory extends CommonAdapter<DriverHistoryBean> {
    public AdapterHistory(Context context, List<DriverHistoryBean> datas) {
        super(context, R.layout.i_history, datas);
    }

    /**
     * These fields only refer to the row being bound during the current convert call, since
     * initView reassigns them each time.
     */
    private TextView tvLeft, tvCenter, tvRight;

    @Override
    protected void convert(ViewHolder holder, DriverHistoryBean bean, int position) {
        initView(holder);

        tvLeft.setText(bean.month);
        tvCenter.setText(bean.tu_num);
        tvRight.setText(bean.tu_num_over);
    }

    /**
     * Must run before any setText in convert; otherwise the fields would still point at the
     * previous row's views and that row would be overwritten.
     */
    private void initView(ViewHolder holder) {
        tvLeft = holder.getView(R.id.tv_left);
        tvCenter = holder.getView(R.id.tv_center);
        tvRight = holder.getView(R.id.tv_right);
    }
}
