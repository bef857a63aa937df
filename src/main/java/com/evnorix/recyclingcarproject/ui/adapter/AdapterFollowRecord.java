/*
 * Lists the follow-up records of a plan, one row per FollowInfoBean, showing its content text and
 * creation time.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.PlanDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterFollowRecord extends CommonAdapter<PlanDetailBean.FollowInfoBean> {

    public AdapterFollowRecord(Context context, List<PlanDetailBean.FollowInfoBean> datas) {
        super(context, R.layout.i_follow_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PlanDetailBean.FollowInfoBean bean, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        // Content and time are shown exactly as the bean holds them, with no trimming or date
        // formatting.
        tvTitle.setText(bean.content);
        tvTime.setText(bean.create_time);

    }


}
