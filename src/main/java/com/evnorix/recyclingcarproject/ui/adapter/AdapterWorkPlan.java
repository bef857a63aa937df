/*
 * Shows work plans in i_work_plan rows with a title, a time and a dot whose drawable marks the
 * sign state. Tapping a row opens PlanDetailA for the plan's id. Like the follow-up adapter, it
 * keeps the row views in adapter fields that initView refreshes before each bind.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.WorkPlanBean;
import com.evnorix.recyclingcarproject.ui.fg_work_plan.PlanDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterWorkPlan extends CommonAdapter<WorkPlanBean> {
    private Activity mActivity;
    private ImageView iv_oval;
    private TextView tv_title;
    private TextView tv_time;

    public AdapterWorkPlan(Activity mContext, List<WorkPlanBean> datas) {
        super(mContext, R.layout.i_work_plan, datas);
        this.mActivity = mContext;
    }

    @Override
    protected void convert(ViewHolder holder, WorkPlanBean t, int position) {
        initView(holder);
        tv_title.setText(t.title);// 内容
        tv_time.setText(t.time);// 添加时间
        // Only "0" in is_sign gives work_oval; "1", null or anything else gives grey_oval. It is
        // reset on every bind, so reused rows show the right dot.
        iv_oval.setImageResource("0".equals(t.is_sign)?R.drawable.work_oval:R.drawable.grey_oval);
        // Uses the Activity saved in the constructor rather than the base mContext.
        holder.itemView.setOnClickListener(v -> PlanDetailA.enterThis(mActivity, t.id));
    }

    private void initView(ViewHolder holder) {
        iv_oval = holder.getView(R.id.iv_oval);
        tv_title = holder.getView(R.id.tv_title);
        tv_time = holder.getView(R.id.tv_time);
    }
}
