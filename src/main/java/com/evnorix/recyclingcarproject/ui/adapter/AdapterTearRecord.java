/*
 * Lists spare-part dismantling records from a LeaderCarDetailBean in i_tear_record rows, each
 * showing the part name, the dismantled quantity and the creation time. Rows carry no click action
 * and no formatting, and the values appear exactly as the bean holds them.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.LeaderCarDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterTearRecord extends CommonAdapter<LeaderCarDetailBean.SparePartsListBean> {
    public AdapterTearRecord(Context mContext, List<LeaderCarDetailBean.SparePartsListBean> datas) {
        super(mContext, R.layout.i_tear_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LeaderCarDetailBean.SparePartsListBean t, int position) {
        TextView tv_part = holder.getView(R.id.tv_part);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_part.setText(t.spare_parts_name);// 配件名称
        tv_count.setText(t.num);// 拆件量
        tv_time.setText(t.create_time);// 时间

    }
}
