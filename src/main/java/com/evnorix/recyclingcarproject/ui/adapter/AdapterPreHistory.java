/*
 * Binds PreHistoryBean records into i_history rows, putting month, p_num and p_over_num in the
 * left, centre and right TextViews; display-only.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.PreHistoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterPreHistory extends CommonAdapter<PreHistoryBean> {
    public AdapterPreHistory(Context context, List<PreHistoryBean> datas) {
        super(context,R.layout.i_history,datas);
    }
    @Override
    protected void convert(ViewHolder holder, PreHistoryBean PreHistoryBean, final int position) {
        initView(holder);
        tvLeft.setText(PreHistoryBean.month);
        tvCenter.setText(PreHistoryBean.p_num);
        tvRight.setText(PreHistoryBean.p_over_num);
    }

    /**
     * Shared across rows and reassigned by initView at the start of each convert, so they refer to
     * the current row's views only during that call.
     */
    private TextView tvLeft, tvCenter, tvRight;

    private void initView(ViewHolder holder){
        tvLeft = holder.getView(R.id.tv_left);
        tvCenter = holder.getView(R.id.tv_center);
        tvRight = holder.getView(R.id.tv_right);
    }

}
