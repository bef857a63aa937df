/*
 * Binds LeaderHistoryBean records into i_leader_history rows: a month label followed by three
 * counts in left, centre and right columns. It is display-only, with no click listener.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.LeaderHistoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterLeaderHistory extends CommonAdapter<LeaderHistoryBean> {

    public AdapterLeaderHistory(Context context, List<LeaderHistoryBean> datas) {
        super(context, R.layout.i_leader_history, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LeaderHistoryBean historyBean, final int position) {
        final TextView tvMonth = holder.getView(R.id.tv_month);
        final TextView tvLeft = holder.getView(R.id.tv_left);
        final TextView tvCenter = holder.getView(R.id.tv_center);
        final TextView tvRight = holder.getView(R.id.tv_right);

        // Column mapping is fixed by view id: left is mo_num, centre is yu_num, right is chai_num,
        // so swapping columns means changing these assignments together.
        tvMonth.setText(historyBean.month);
        tvLeft.setText(historyBean.mo_num);
        tvCenter.setText(historyBean.yu_num);
        tvRight.setText(historyBean.chai_num);
    }
}
