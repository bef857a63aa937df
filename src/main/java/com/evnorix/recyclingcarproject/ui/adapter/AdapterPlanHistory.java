/*
 * Lists WorkPlanBean entries in i_plan_history rows as title, content and creation time; tapping a
 * row opens PlanDetailA for that plan's id.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.WorkPlanBean;
import com.evnorix.recyclingcarproject.ui.fg_work_plan.PlanDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterPlanHistory extends CommonAdapter<WorkPlanBean> {
    /**
     * PlanDetailA.enterThis is given this Activity rather than the inherited mContext.
     */
    private Activity mActivity;
    public AdapterPlanHistory(Activity activity, List<WorkPlanBean> datas) {
        super(activity, R.layout.i_plan_history, datas);
        mActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, WorkPlanBean workPlanBean, final int position) {
        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tvContent = holder.getView(R.id.tv_content);
        final TextView tvTime = holder.getView(R.id.tv_time);

        tvTitle.setText(workPlanBean.title);
        tvContent.setText(workPlanBean.content);
        tvTime.setText(workPlanBean.create_time);

        // Only the plan id goes to the detail screen, not the bean itself.
        holder.itemView.setOnClickListener(v -> PlanDetailA.enterThis(mActivity,workPlanBean.id));

    }
}
