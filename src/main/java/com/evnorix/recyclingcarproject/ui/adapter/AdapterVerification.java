/*
 * Lists verification records from a LeaderCarDetailBean in i_verification rows, each giving the
 * reviewer, the record type, the remarks and the time. The values are shown as the bean holds
 * them, type is not mapped to a label, and rows have no click action.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.LeaderCarDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterVerification extends CommonAdapter<LeaderCarDetailBean.VerificationListBean> {
    public AdapterVerification(Context mContext, List<LeaderCarDetailBean.VerificationListBean> datas) {
        super(mContext, R.layout.i_verification, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LeaderCarDetailBean.VerificationListBean t, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_remark = holder.getView(R.id.tv_remark);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_name.setText(t.admin_name);// 审核人
        tv_type.setText(t.type);// 类型
        tv_remark.setText(t.remarks);// 备注
        tv_time.setText(t.create_time);// 时间
    }
}
