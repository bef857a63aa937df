/*
 * Shows each detail line of a contract as a name with its price, taken from sw_type_name and
 * price. Nothing is read back into the beans.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.ContractDetailBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterContractDetailPrice extends com.zhy.adapter.recyclerview.CommonAdapter<ContractDetailBean.DetailsBean> {
    public AdapterContractDetailPrice(Context context, List<ContractDetailBean.DetailsBean> mDatas) {
        super(context, R.layout.i_contract_detail, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, ContractDetailBean.DetailsBean bean, int position) {
        TextView title = (TextView) holder.getView(R.id.tv_name);
        // The et_price view is used only as a TextView here and is just given the bean's price; no
        // watcher is attached, so edits there never reach the bean.
        TextView editText = (TextView) holder.getView(R.id.et_price);
        title.setText(bean.sw_type_name);
        editText.setText(bean.price);
    }
}
