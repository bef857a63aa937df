/*
 * Shows history rows of three columns: month, d_num and d_over_num. The views are looked up into
 * shared fields on each bind and then filled.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TearHistoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterTearHistory extends CommonAdapter<TearHistoryBean> {

    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;

    public AdapterTearHistory(Context context, List<TearHistoryBean> list) {
        super(context, R.layout.i_history, list);
    }

    @Override
    protected void convert(ViewHolder holder, TearHistoryBean bean, int position) {
        initView(holder);
        tvLeft.setText(bean.month);
        tvCenter.setText(bean.d_num);
        tvRight.setText(bean.d_over_num);
    }

    /**
     * The fields hold only the views of the row being bound. They are overwritten on every convert
     * call, so they are not valid between binds.
     */
    private void initView(ViewHolder holder) {
        tvLeft = holder.getView(R.id.tv_left);
        tvCenter = holder.getView(R.id.tv_center);
        tvRight = holder.getView(R.id.tv_right);
    }
}
