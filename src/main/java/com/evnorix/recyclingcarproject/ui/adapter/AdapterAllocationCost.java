/*
 * Shows TestBean entries as outlined chips in i_allocation_cost rows and reports taps to the
 * callback given to setOnItemClickCallback. Type 0 draws a grey outline with grey text; any other
 * type uses the main color for both, so the caller marks a chosen chip by changing its type and
 * refreshing.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterAllocationCost extends CommonAdapter<TestBean> {

    /**
     * Reassigned on every bind, so it only ever refers to the view of the most recently bound row.
     */
    private TextView tvNum;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        this.mListener = listener;
    }

    public AdapterAllocationCost(Context context, List<TestBean> datas) {
        super(context, R.layout.i_allocation_cost, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TestBean testBean, int position) {
        tvNum = holder.getView(R.id.tv_num);
        tvNum.setText(testBean.getTitle());
        tvNum.setTextColor(mContext.getColor(testBean.getType() == 0 ? R.color.textColor666 : R.color.main));
        tvNum.setBackgroundResource(testBean.getType() == 0 ? R.drawable.stroke_e2_r5 : R.drawable.stroke_main_r5);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemCallback(position, "");
        });
    }
}
