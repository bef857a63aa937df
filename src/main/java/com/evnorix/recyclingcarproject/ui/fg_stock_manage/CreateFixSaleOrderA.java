/*
 * Collects the inputs for a solid-waste sale order and passes them to a confirmation screen;
 * nothing is posted from here. At start the waste-type list is loaded into mData. Choosing a sale
 * unit, which comes back through onActivityResult, sets customerId and clears any chosen contract.
 * Choosing a contract then replaces mData and the tag list with that contract's waste types. The
 * confirm button checks the unit, sale type, contract, the optional billing fields and every row's
 * price, then bundles everything into a ConfirmFixOrderBean. The unit must be chosen before the
 * contract, because the contract button refuses while customerId is empty.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.ConfirmFixOrderBean;
import com.evnorix.recyclingcarproject.bean.ContractBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PostFixBean;
import com.evnorix.recyclingcarproject.bean.SaleFixBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCreateFixOrder;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：创建固废销售订单
 */

public class CreateFixSaleOrderA extends BaseA {

    private TextView tvUnit;
    private TextView tvSelectUnit;
    private RadioButton rbSale;
    private RadioButton rbOrder;
    private TextView tvSelectContract;
    private TagFlowLayout tagLayout;
    private MyRecyclerView recyclerView;
    private RadioButton rbYes;
    private TextView tvPrice;
    private RadioButton rbNo;
    private EditText etDay;
    private TextView tvTime;
    private TextView tvCancel;
    private TextView tvSure;
    private LinearLayout llBill;
    private AdapterCreateFixOrder mAdapter;
    private EditText etRemark;
    /**
     * Rows shown by mAdapter, which holds this same list instance, so every change is made in
     * place and followed by notifyDataSetChanged. getData fills it first, and each contract choice
     * or tag toggle replaces it.
     */
    private List<SaleFixBean> mData = new ArrayList<>();
    /**
     * Set only from the sale-unit result. While it is empty or null, both picking a contract and
     * confirming are blocked.
     */
    private String customerId;
    /**
     * Set when a contract is picked and reset to "" when the unit changes, so confirm stays
     * blocked until a contract is picked for the new unit.
     */
    private String contractId;
    private LinearLayout llSale;
    private LinearLayout llContract;
    private TextView tvContractTime;
    private TextView tvContractWeight;
    private TextView tvContractDealWeight;
    private TagAdapter mTagAdapter;
    /**
     * Backing list of mTagAdapter. On confirm it is also handed over as saleTypeList, together
     * with each entry's select flag.
     */
    private List<ContractBean.SolidWasteTypeBean> mTagData = new ArrayList<>();
    /**
     * mUnitBean and mContractBean are not read on this screen. They are kept only to go into the
     * ConfirmFixOrderBean.
     */
    private SaleUnitBean mUnitBean;
    private ContractBean mContractBean;

    public static void enterThis(Context baseContext) {
        Intent intent = new Intent(baseContext, CreateFixSaleOrderA.class);
        baseContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_create_fix_sale_order);
        initView();
        // Runs after initView because its callback uses mAdapter.
        getData();
    }

    private void initView() {
        initTitle("创建固废销售订单");
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvSelectUnit = (TextView) findViewById(R.id.tv_select_unit);
        rbSale = (RadioButton) findViewById(R.id.rb_sale);
        rbOrder = (RadioButton) findViewById(R.id.rb_order);
        tvSelectContract = (TextView) findViewById(R.id.tv_select_contract);
        tagLayout = (TagFlowLayout) findViewById(R.id.tagLayout);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        rbYes = (RadioButton) findViewById(R.id.rb_yes);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        rbNo = (RadioButton) findViewById(R.id.rb_no);
        etDay = (EditText) findViewById(R.id.et_day);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        llBill = (LinearLayout) findViewById(R.id.ll_bill);
        etRemark = (EditText) findViewById(R.id.et_remark);
        llSale = (LinearLayout) findViewById(R.id.ll_sale);
        llContract = (LinearLayout) findViewById(R.id.ll_contract);
        // The contract detail panel stays hidden until a contract whose type is not "1" is picked.
        llContract.setVisibility(View.GONE);
        tvContractTime = (TextView) findViewById(R.id.tv_contract_time);
        tvContractWeight = (TextView) findViewById(R.id.tv_contract_weight);
        tvContractDealWeight = (TextView) findViewById(R.id.tv_contract_deal_weight);

        tvSelectUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen unit is read back in the Const.selectSaleUnit case of
                // onActivityResult.
                SelectSaleUnitA.enterThis(baseContext, "3");
            }
        });
        tvSelectContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contracts are fetched per customer, so getContract needs customerId.
                if (TextUtils.isEmpty(customerId)) {
                    showToast("请先选择销售单位");
                    return;
                }
                getContract();
            }
        });
        // The billing-day and arrival-time fields cannot be edited. They are filled from the
        // chosen contract's day_num and day_date.
        etDay.setEnabled(false);
        tvTime.setEnabled(false);
        // rbYes and rbNo only show or hide the billing block. Confirm reads rbYes.isChecked() to
        // decide whether day and time are required.
        rbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBill.setVisibility(View.VISIBLE);
            }
        });
        rbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBill.setVisibility(View.GONE);
            }
        });
        mAdapter = new AdapterCreateFixOrder(baseContext, mData);
        // Shows the total reported by the adapter. Submit takes the price from
        // mAdapter.getNowPrice(), not from tvPrice.
        mAdapter.setOnPriceChangeListener(new com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectedPart.onPriceChangeListener(){

            @Override
            public void onPriceResult(String nowPrice) {

                tvPrice.setText(nowPrice);
            }
        });
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);

        // Each tag view is drawn from its entry's select flag, so notifyDataChanged must follow
        // any change to the flags.
        mTagAdapter = new TagAdapter(mTagData) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {

                View inflate = LayoutInflater.from(baseContext).inflate(R.layout.i_checkbox, parent, false);
                ImageView ivCheck = inflate.findViewById(R.id.iv_check);
                TextView tvTitle = inflate.findViewById(R.id.tv_title);

                tvTitle.setText(mTagData.get(position).sw_type_name);
                ivCheck.setImageResource(mTagData.get(position).select ? R.drawable.img_cb_checked_main : R.drawable.img_cb_normal);
                tvTitle.setTextColor(baseContext.getResources().getColor(mTagData.get(position).select ? R.color.main : R.color.textColor333));

                return inflate;
            }
        };
        tagLayout.setAdapter(mTagAdapter);

        // 确认
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(customerId)) {
                    showToast("请选择销售单位");
                    return;
                }
                // Either radio button is enough. orderType becomes "1" when rbSale is checked and
                // "2" otherwise, so with only rbOrder checked it is "2".
                if (!rbSale.isChecked() && !rbOrder.isChecked()) {
                    showToast("请选择销售类型");
                    return;
                }
                if (TextUtils.isEmpty(contractId)) {
                    showToast("请选择合同");
                    return;
                }
                String orderType = rbSale.isChecked() ? "1" : "2";
                String day = "";
                String time = "";
                // Day and time are only required when billing is on. Otherwise both go to submit
                // as "".
                if (rbYes.isChecked()) {
                    day = etDay.getText().toString();
                    if (TextUtils.isEmpty(day)) {
                        showToast("请输入账期天数");
                        return;
                    }
                    time = tvTime.getText().toString();
                    if (TextUtils.isEmpty(time)) {
                        showToast("请选择到账时间");
                        return;
                    }
                }
                String remark = etRemark.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    remark = "";
                }

                // All rows are checked before any PostFixBean is built. The first row with an
                // empty price stops the submit with a toast that names that row's type.
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.isEmpty(mData.get(i).singlePrice)) {
                        showToast("请输入" + mData.get(i).class_type_name + "单价");
                        return;
                    }
                }
                // Builds the JSON lines in row order. good_kg is the int selectWeight as text, so
                // 120 becomes "120".
                List<PostFixBean> fixInfo = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    PostFixBean itemData = new PostFixBean();
                    itemData.good_kg = String.valueOf(mData.get(i).selectWeight);
                    itemData.good_price = mData.get(i).singlePrice;
                    itemData.solid_waste_type_id = mData.get(i).id;
                    fixInfo.add(itemData);
                }
                // hasBill is "1" when rbYes is checked and "0" otherwise.
                submit(mAdapter.getNowPrice(), orderType, rbYes.isChecked() ? "1" : "0", day, time, new Gson().toJson(fixInfo), remark);
            }
        });

    }

    /**
     * Fetches the waste-type list once and appends it to mData without clearing first. onFinally
     * refreshes the adapter whether the request succeeded or failed.
     */
    private void getData() {
        SalesRequest request = new SalesRequest();

        request.getFixList(baseContext, new MvpCallBack<HttpResult<List<SaleFixBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<SaleFixBean>> data, String desc) {
                mData.addAll(data.data);

            }

            @Override
            public void onFinally(boolean isOk, String desc) {
                mAdapter.notifyDataSetChanged();
                if (!isOk) {
                    showToast(desc);
                    pageNum--;
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    private void getContract() {
        SalesRequest request = new SalesRequest();
        request.getContractList("1", customerId, CreateFixSaleOrderA.this, new MvpCallBack<HttpResult<List<ContractBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ContractBean>> data, String desc) {
                // Names are listed in response order, so the index the popup returns maps straight
                // back to data.data.get(position).
                List<String> single = new ArrayList<>();
                for (int i = 0; i < data.data.size(); i++) {
                    single.add(data.data.get(i).contract_name);
                }
                DropPopHelper helper = new DropPopHelper(baseContext);
                helper.setOnOneResultListener(new com.evnorix.recyclingcarproject.callback.OnOneResultListener() {
                    @Override
                    public void oneResult(int position) {
                        ContractBean bean = data.data.get(position);
                        // The adapter's type is set from the contract before its rows are rebuilt.
                        mAdapter.type = bean.type;
                        contractId = bean.id;
                        mContractBean = bean;
                        // Drops every current row, including those loaded by getData, so only this
                        // contract's waste types remain.
                        mData.clear();
                        for (int i = 0; i < bean.solid_waste_type.size(); i++) {
                            SaleFixBean itemData = new SaleFixBean();
                            itemData.class_type_name = bean.solid_waste_type.get(i).sw_type_name;
                            itemData.id = bean.solid_waste_type.get(i).id;
                            // The contract's weight string is read with Integer.parseInt, so it is
                            // expected to be a whole number.
                            itemData.selectWeight = Integer.parseInt(bean.solid_waste_type.get(i).weight);
                            itemData.singlePrice = bean.solid_waste_type.get(i).price;
                            itemData.ku_kg = bean.solid_waste_type.get(i).ku_kg;
                            mData.add(itemData);
                        }
                        mAdapter.notifyDataSetChanged();
                        etDay.setText(bean.day_num);
                        tvTime.setText(bean.day_date);
                        mTagData.clear();
                        // Both branches start with every tag selected. For type "1" the click
                        // listener is removed, so the selection stays fixed; for any other type,
                        // tags can be toggled to add or remove rows.
                        if ("1".equals(bean.type)) {
                            mTagData.addAll(bean.solid_waste_type);
                            for (int i = 0; i < mTagData.size(); i++) {
                                mTagData.get(i).select = true;
                            }
                            mTagAdapter.notifyDataChanged();
                            tagLayout.setOnTagClickListener(null);
                        } else {
                            mTagData.addAll(bean.solid_waste_type);
                            for (int i = 0; i < mTagData.size(); i++) {
                                mTagData.get(i).select = true;
                            }
                            mTagAdapter.notifyDataChanged();
                            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    // Each toggle rebuilds every row from the contract's price,
                                    // weight and ku_kg. Prices typed into rows are replaced.
                                    mTagData.get(position).select = !mTagData.get(position).select;
                                    mTagAdapter.notifyDataChanged();
                                    mData.clear();
                                    for (int i = 0; i < mTagData.size(); i++) {
                                        if (mTagData.get(i).select) {
                                            SaleFixBean itemData = new SaleFixBean();
                                            itemData.class_type_name = bean.solid_waste_type.get(i).sw_type_name;
                                            itemData.id = bean.solid_waste_type.get(i).id;
                                            itemData.selectWeight = Integer.parseInt(bean.solid_waste_type.get(i).weight);
                                            itemData.singlePrice = bean.solid_waste_type.get(i).price;
                                            itemData.ku_kg = bean.solid_waste_type.get(i).ku_kg;
                                            mData.add(itemData);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    // Returning false leaves the tag click unconsumed by this
                                    // listener.
                                    return false;
                                }
                            });
                        }
                        // Fills the contract detail panel. The panel is shown only for contracts
                        // whose type is not "1".
                        tvContractTime.setText(bean.start_time + "  -  " + bean.end_time);
                        tvContractWeight.setText(bean.weight);
                        tvContractDealWeight.setText(bean.shou_weight);
                        llContract.setVisibility("1".equals(bean.type) ? View.GONE : View.VISIBLE);
                    }
                });
                // Anchors the contract popup to tvSelectContract. Picking an entry runs oneResult
                // above.
                helper.initOnePop(baseContext, tvSelectContract, single);
            }

            @Override
            public void onFinally(boolean isOk, String desc) {
                if (!isOk) {
                    showToast(desc);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 确认提交
     */
    private void submit(String orderPrice,
                        String orderType,
                        String hasBill,
                        String dayNum,
                        String dayTime,
                        String fixInfo,
                        String remark) {
        // Only assembles the bean and opens ConfirmFixOrderA. The list fields get this screen's
        // own mTagData and mData objects.
        ConfirmFixOrderBean bean = new ConfirmFixOrderBean();
        bean.saleTypeList = mTagData;
        bean.contractBean = mContractBean;
        bean.saleUnitBean = mUnitBean;
        bean.saleFixBeanList = mData;

        bean.orderType = orderType;
        bean.orderPrice = orderPrice;
        bean.hasBill = hasBill;
        bean.dayNum = dayNum;
        bean.dayTime = dayTime;
        bean.fixInfo = fixInfo;
        bean.remark = remark;

        ConfirmFixOrderA.enterThis(baseContext, bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case Const.selectSaleUnit:
                SaleUnitBean bean = (SaleUnitBean) data.getSerializableExtra("bean");
                mUnitBean = bean;
                customerId = bean.id;
                tvUnit.setText(bean.company_name);
                // A new unit invalidates the previous contract, so its id, label, tags, rows and
                // detail panel are all cleared.
                contractId = "";
                tvSelectContract.setText("");
                mTagData.clear();
                mTagAdapter.notifyDataChanged();
                mData.clear();
                mAdapter.notifyDataSetChanged();
                llContract.setVisibility(View.GONE);
                break;

            case Const.requestCode:
                // Tells the solid-waste order lists to reload before this screen closes.
                EventBus.getDefault().post("fixStatusChange");
                finish();
                break;
        }
    }
}
