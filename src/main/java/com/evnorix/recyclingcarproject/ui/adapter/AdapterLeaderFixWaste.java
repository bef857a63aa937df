/*
 * Binds LeaderTearDetailBean.GuListBean entries into i_leader_fix_waste rows, each showing a
 * class_type_name title beside its kg value, with no click handling.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.LeaderTearDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterLeaderFixWaste extends CommonAdapter<LeaderTearDetailBean.GuListBean> {
    public AdapterLeaderFixWaste(Context context, List<LeaderTearDetailBean.GuListBean> datas) {
        super(context, R.layout.i_leader_fix_waste, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LeaderTearDetailBean.GuListBean guListBean, final int position) {
        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tvNum = holder.getView(R.id.tv_num);

        tvTitle.setText(guListBean.class_type_name);
        tvNum.setText(guListBean.kg);
    }
}
