/*
 * Binds BusinessKPIDetailBean list entries into rows of a name and three counts (entered cars,
 * finished cars and history), refreshing the row's views into fields through initView on every
 * bind.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.BusinessKPIDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterKPIDetail extends CommonAdapter<BusinessKPIDetailBean.ListBean> {
    public AdapterKPIDetail(Context context, List<BusinessKPIDetailBean.ListBean> datas) {
        super(context, R.layout.i_kpi_detail, datas);
    }

    /**
     * These fields are only valid for the row being bound in the current convert call, since
     * initView overwrites them on each call.
     */
    private TextView tvName, tvInput, tvDeal, tvHistory;

    @Override
    protected void convert(ViewHolder holder, BusinessKPIDetailBean.ListBean bean, int position) {
        initView(holder);

        tvName.setText(bean.name);
        tvInput.setText(bean.lu_ru_car_num);
        tvDeal.setText(bean.over_car_num);
        tvHistory.setText(bean.history_num);
    }

    /**
     * Called first in convert so the following setText calls write to this row's views and not to
     * those of a row bound earlier.
     */
    private void initView(ViewHolder holder) {

        tvName = holder.getView(R.id.tv_name);
        tvInput = holder.getView(R.id.tv_input);
        tvDeal = holder.getView(R.id.tv_deal);
        tvHistory = holder.getView(R.id.tv_history);
    }
}
