/*
 * Shows one contract's details. enterThis starts the screen with the contract id under the "id"
 * extra. onCreate binds the views, then getData asks SalesRequest.contractDetail for the contract
 * and, on success, fills the text views and appends the price rows to mData. mData is the list the
 * adapter already holds, so notifyDataSetChanged is enough to show the rows. initView has to run
 * before getData because the callback writes into the views and the adapter it creates.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.ContractDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterContractDetailPrice;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同登记详情
 */
public class ContractDetailA extends BaseA {
    /**
     * Read from the "id" extra in initView and passed unchanged to the detail request.
     */
    private String contractId;
    private TextView tvStatus;
    private TextView tvContractNo;
    private TextView tvContractName;
    private TextView tvContractStartTime;
    private TextView tvContractEndTime;
    private TextView tvContractType;
    private TextView tvCreateTime;
    private TextView tvWeight;
    private TextView tvDealWeight;
    private MyRecyclerView recyclerView;
    /**
     * The same list instance is handed to AdapterContractDetailPrice, so rows added here show up
     * after notifyDataSetChanged.
     */
    private List<ContractDetailBean.DetailsBean> mData = new ArrayList<>();
    private AdapterContractDetailPrice mAdapter;

    /**
     * The "id" key has to match the one read in initView.
     */
    public static void enterThis(Context context, String id) {
        Intent intent = new Intent(context, ContractDetailA.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tear_contract_detail);
        initView();
        // The request starts only after the views and adapter exist, because its callback writes
        // into both.
        getData();
    }

    private void initView() {
        contractId = getIntent().getStringExtra("id");
        initTitle("合同详情");

        tvStatus = findViewById(R.id.tv_status);
        tvContractNo = findViewById(R.id.tv_contract_no);
        tvContractName = findViewById(R.id.tv_contract_name);
        tvContractStartTime = findViewById(R.id.tv_contract_start_time);
        tvContractEndTime = findViewById(R.id.tv_contract_end_time);
        tvContractType = findViewById(R.id.tv_contract_type);
        tvCreateTime = findViewById(R.id.tv_create_time);
        // This weight field is looked up under the id et_weight.
        tvWeight = findViewById(R.id.et_weight);
        tvDealWeight = findViewById(R.id.tv_deal_weight);
        recyclerView = findViewById(R.id.recyclerView);

        mAdapter = new AdapterContractDetailPrice(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        SalesRequest mRequest = new SalesRequest();
        mRequest.contractDetail(contractId, this, new MvpCallBack<HttpResult<ContractDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<ContractDetailBean> result, String msg) {
                ContractDetailBean bean = result.data;
                tvContractNo.setText(bean.contract_code);
                tvContractName.setText(bean.contract_name);
                // Only the exact string "1" picks the first label; any other value, including
                // null, gets the second one.
                tvContractType.setText("1".equals(bean.type) ? "短约" : "长约");
                tvWeight.setText(bean.weight);
                tvDealWeight.setText(bean.shou_weight);
                tvContractStartTime.setText(bean.start_time);
                tvContractEndTime.setText(bean.end_time);
                tvStatus.setText(bean.status);
                tvCreateTime.setText(bean.create_time);

                // Rows are appended rather than replaced; the list starts empty and getData runs
                // once per onCreate, so the list holds one copy of the rows.
                mData.addAll(bean.details);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean success, String msg) {
                // Errors are shown here with the server message, so onFailure above has nothing
                // left to do.
                if (!success) showToast(msg);
            }
        });
    }
}
