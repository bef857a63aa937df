/*
 * Binds a unit's contracts to i_tear_unit_contract rows, showing code, name, term type, weight,
 * start and end time, status and creation time. Only the detail link tv_pre_detail is clickable:
 * tapping it opens ContractDetailA with the contract id, and the rest of the row has no listener.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.UnitDetailBean;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.ContractDetailA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterUnitContract extends CommonAdapter<UnitDetailBean.ContractBean> {
    public AdapterUnitContract(Context mContext, List<UnitDetailBean.ContractBean> datas) {
        super(mContext, R.layout.i_tear_unit_contract, datas);
    }

    @Override
    protected void convert(ViewHolder holder, UnitDetailBean.ContractBean t, int position) {
        TextView tv_contract_no = holder.getView(R.id.tv_contract_no);
        TextView tv_contract_name = holder.getView(R.id.tv_contract_name);
        TextView tv_contract_type = holder.getView(R.id.tv_contract_type);
        TextView et_weight = holder.getView(R.id.et_weight);
        TextView tv_contract_start_time = holder.getView(R.id.tv_contract_start_time);
        TextView tv_contract_end_time = holder.getView(R.id.tv_contract_end_time);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_create_time = holder.getView(R.id.tv_create_time);
        TextView tv_pre_detail = holder.getView(R.id.tv_pre_detail);

        tv_contract_no.setText(t.contract_code);// 合同编号
        tv_contract_name.setText(t.contract_name);// 合同名称
        // Only "1" maps to 短约 (short-term); null, "2" or any other value shows 长约 (long-term).
        tv_contract_type.setText("1".equals(t.type) ? "短约" : "长约");// 合同类型
        et_weight.setText(t.weight);// 合同重量
        tv_contract_start_time.setText(t.start_time);// 开始时间
        tv_contract_end_time.setText(t.end_time);// 结束时间
        // status is shown as the raw string from the bean, with no mapping to a label, unlike type
        // above.
        tv_status.setText(t.status);// 合同状态
        tv_create_time.setText(t.create_time);// 建立时间
        // 查看合同详情
        tv_pre_detail.setOnClickListener(v -> ContractDetailA.enterThis(mContext, t.id));

    }
}
