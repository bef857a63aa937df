/*
 * Binds monthly KPI history rows, showing for each month the required and actual entered-customer
 * counts and the required and actual transacted-customer counts. View references are refreshed
 * into fields by initView on every bind.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.HistoryKPIBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterHistoryKPI extends CommonAdapter<HistoryKPIBean> {
    public AdapterHistoryKPI(Context context, List<HistoryKPIBean> datas) {
        super(context, R.layout.i_history_kpi, datas);
    }

    /**
     * Reassigned at the start of every convert, so they hold the current row's views only while
     * that row is being bound.
     */
    private TextView tvMonth, tvInputRequest, tvInputReal, tvDealRequest, tvDealReal;

    @Override
    protected void convert(ViewHolder holder, HistoryKPIBean bean, int position) {
        initView(holder);

        tvMonth.setText(bean.month);
        tvInputRequest.setText(bean.pa_enter_customer_num);
        // String.valueOf turns ec_num into text before display; if the field is numeric, passing
        // it straight to setText would make Android treat it as a string resource id.
        tvInputReal.setText(String.valueOf(bean.ec_num));
        tvDealRequest.setText(bean.pa_transacted_customer_num);
        tvDealReal.setText(String.valueOf(bean.tc_num));
    }

    private void initView(ViewHolder holder) {
        tvMonth = holder.getView(R.id.tv_month);
        tvInputRequest = holder.getView(R.id.tv_input_request);
        tvInputReal = holder.getView(R.id.tv_input_real);
        tvDealRequest = holder.getView(R.id.tv_deal_request);
        tvDealReal = holder.getView(R.id.tv_deal_real);
    }

}
