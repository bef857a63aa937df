/*
 * Builds a whole-scrap-steel sale order and hands it to ConfirmTotalOrderA for confirmation. On
 * creation the screen fetches the stock record (getData) into mBean, which holds the available
 * stock weight ku_kg and the chosen weight selectWeight. The user then picks a sales unit through
 * SelectSaleUnitA, whose result sets customerId, and then picks one of that customer's contracts
 * (getContract). The contract fills the price, the bill days and the date, and decides whether the
 * weight can be edited. Weight changes from typing, the add and reduce buttons, or the contract
 * all go through one TextWatcher, which clamps the weight to stock and keeps tvPrice and
 * selectWeight in sync.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.ConfirmTotalOrderBean;
import com.evnorix.recyclingcarproject.bean.ContractBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.SaleTotalBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建整体废钢销售订单
 */
public class CreateTotalSaleOrderA extends BaseA {

    private TextView tvUnit;
    private TextView tvSelectUnit;
    private RadioButton rbSale;
    private RadioButton rbOrder;
    private TextView tvSelectContract;
    private LinearLayout llSale;
    private TextView tvName;
    private EditText etWeight;
    private ImageView ivAdd;
    private ImageView ivReduce;
    private EditText etPrice;
    private TextView tvPrice;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private LinearLayout llBill;
    private EditText etDay;
    private TextView tvTime;
    private EditText etRemark;
    private TextView tvCancel;
    private TextView tvSure;
    /**
     * Set from the SelectSaleUnitA result; the submit handler refuses to continue while it is
     * null.
     */
    private SaleUnitBean mUnitBean;
    /**
     * The selected unit's id. getContract needs it, so the contract picker stays blocked until a
     * unit is chosen.
     */
    private String customerId;
    /**
     * The contract picked in the drop-down. It is cleared whenever the sales unit changes, because
     * the contract list is fetched per customer.
     */
    private ContractBean mContractBean;
    /**
     * 合同
     */
    private LinearLayout llContract;
    private TextView tvContractTime;
    private TextView tvContractWeight;
    private TextView tvContractDealWeight;
    private LinearLayout llContainer;
    /**
     * The stock record from getData. It is null until that request succeeds, and the weight logic
     * and the submit step check for that.
     */
    private SaleTotalBean mBean;

    public static void enterThis(Context context) {
        Intent intent = new Intent(context, CreateTotalSaleOrderA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_create_total_sale_order);
        initView();
        getData();
    }

    private void initView() {

        initTitle("创建整体废钢销售订单");
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvSelectUnit = (TextView) findViewById(R.id.tv_select_unit);
        rbSale = (RadioButton) findViewById(R.id.rb_sale);
        rbOrder = (RadioButton) findViewById(R.id.rb_order);
        tvSelectContract = (TextView) findViewById(R.id.tv_select_contract);
        llSale = (LinearLayout) findViewById(R.id.ll_sale);
        tvName = (TextView) findViewById(R.id.tv_name);
        etWeight = (EditText) findViewById(R.id.et_weight);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivReduce = (ImageView) findViewById(R.id.iv_reduce);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        rbYes = (RadioButton) findViewById(R.id.rb_yes);
        rbNo = (RadioButton) findViewById(R.id.rb_no);
        llBill = (LinearLayout) findViewById(R.id.ll_bill);
        etDay = (EditText) findViewById(R.id.et_day);
        tvTime = (TextView) findViewById(R.id.tv_time);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        llContract = (LinearLayout) findViewById(R.id.ll_contract);
        tvContractTime = (TextView) findViewById(R.id.tv_contract_time);
        tvContractWeight = (TextView) findViewById(R.id.tv_contract_weight);
        tvContractDealWeight = (TextView) findViewById(R.id.tv_contract_deal_weight);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        // Price, bill days and bill date are filled only from the chosen contract, so the user
        // cannot edit them.
        etPrice.setEnabled(false);
        etDay.setEnabled(false);
        tvTime.setEnabled(false);
        // The bill fields are shown only when "yes" is chosen. The submit step likewise reads day
        // and time only in that case.
        rbYes.setOnClickListener(x -> {
            llBill.setVisibility(View.VISIBLE);
        });
        rbNo.setOnClickListener(x -> {
            llBill.setVisibility(View.GONE);
        });

        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Double weight = WUtils.typedNumber(etWeight);
                if (weight == null) {
                    if (mBean != null) {
                        mBean.selectWeight = "";
                    }
                    return;
                }
                LogUtil.d("整钢");
                if (mBean != null) {
                    if (!TextUtils.isEmpty(mBean.ku_kg)) {
                        double kuKg = Double.parseDouble(mBean.ku_kg);
                        // Example: ku_kg "500" and the user types 600. setText("500") re-enters
                        // this watcher, where 500 is not above 500, so the inner run prices 500
                        // and stores "500". After that this outer run sets the total again and
                        // leaves selectWeight as "500.0".
                        if (weight> kuKg) {
                            //超出库存重量 重置为库存重量
                            showToast("超出库存重量");
                            etWeight.setText(mBean.ku_kg);
                            etWeight.setSelection(etWeight.getText().length());
                            String priceNum = TextUtils.isEmpty(etPrice.getText().toString()) ? "0" : etPrice.getText().toString();
                            double price = Double.parseDouble(priceNum);
                            tvPrice.setText(WUtils.multiply(price, kuKg));
                            mBean.selectWeight = String.valueOf(kuKg);
                            return;
                        }
                    }
                }
                String priceNum = TextUtils.isEmpty(etPrice.getText().toString()) ? "0" : etPrice.getText().toString();
                double price = Double.parseDouble(priceNum);
                tvPrice.setText(WUtils.multiply(weight, price));
                if (mBean != null) {
                    mBean.selectWeight = etWeight.getText().toString();
                }
            }
        });
        ivAdd.setOnClickListener(x -> {
            // Without stock data there is no ku_kg to check the new weight against, and a disabled
            // field means the contract fixes the weight.
            if (mBean == null || !etWeight.isEnabled()) {
                return;
            }

            Double weight = WUtils.typedNumber(etWeight);
            if (weight == null) {
                return;
            }
            weight += 1;
            if (!TextUtils.isEmpty(mBean.ku_kg) && weight > Double.parseDouble(mBean.ku_kg)) {
                //超出库存重量 不能再增加
                showToast("不能再增加了~");
                return;
            }
            // This setText runs the TextWatcher synchronously, which also updates selectWeight.
            // The total set just below then replaces the watcher's formatted total with a "#00.00"
            // one.
            etWeight.setText(String.valueOf(weight));
            String priceNum = TextUtils.isEmpty(etPrice.getText().toString()) ? "0" : etPrice.getText().toString();

            double price = Double.parseDouble(priceNum);
            DecimalFormat decimalFormat = new DecimalFormat("#00.00");
            tvPrice.setText(decimalFormat.format(weight * price));

        });
        // Reducing never goes below zero. For example, 0.5 − 1 = −0.5 is rejected, while 1 − 1 = 0
        // is allowed. This handler does not check mBean or stock.
        ivReduce.setOnClickListener(x -> {
            if (!etWeight.isEnabled()) {
                return;
            }
            Double weight = WUtils.typedNumber(etWeight);
            if (weight == null) {
                return;
            }
            weight -= 1;
            if (weight < 0) {
                showToast("不能再减少了~");
                return;
            }
            etWeight.setText(String.valueOf(weight));
            String priceNum = TextUtils.isEmpty(etPrice.getText().toString()) ? "0" : etPrice.getText().toString();
            double price = Double.parseDouble(priceNum);
            DecimalFormat decimalFormat = new DecimalFormat("#00.00");
            tvPrice.setText(decimalFormat.format(weight * price));
        });

        tvSelectContract.setOnClickListener(x -> {
            if (TextUtils.isEmpty(customerId)) {
                showToast("请选择销售单位");
                return;
            }
            getContract();
        });

        tvSelectUnit.setOnClickListener(x -> {
            SelectSaleUnitA.enterThis(baseContext, "2");
        });
        // Checks run in a fixed order, and the first failure stops the submit. With no stock data
        // it only retries getData. Then come the unit, the sale type ("1" for sale, "2" for
        // order), the contract, and a weight that is non-empty and non-zero.
        tvSure.setOnClickListener(x -> {
            if (mBean == null) {
                getData();
                return;
            }
            if (mUnitBean == null) {
                showToast("请选择销售单位");
                return;
            }
            if (!rbSale.isChecked() && !rbOrder.isChecked()) {
                showToast("请选择销售类型");
                return;
            }
            String orderType = rbSale.isChecked() ? "1" : "2";
            if (mContractBean == null) {
                showToast("请选择合同");
                return;
            }

            if (TextUtils.isEmpty(mBean.selectWeight) || 0 == Double.parseDouble(mBean.selectWeight)) {
                showToast("请输入重量");
                return;
            }

            mBean.singlePrice = etPrice.getText().toString();
            // A zero or empty unit price is sent as an empty string rather than "0".
            if (TextUtils.isEmpty(mBean.singlePrice) || 0 == Double.parseDouble(mBean.singlePrice)) {
                mBean.singlePrice = "";
            }
            String hasBill = rbYes.isChecked() ? "1" : "0";
            String time = "";
            String day = "";
            if (rbYes.isChecked()) {

                day = etDay.getText().toString();
                time = tvTime.getText().toString();
            }
            String remarkStr = etRemark.getText().toString();
            if (TextUtils.isEmpty(remarkStr)) {
                remarkStr = "";
            }
            // Collects the whole order, including the total shown in tvPrice, and passes it to the
            // confirm screen. The order is not sent from here.
            ConfirmTotalOrderBean mResultBean = new ConfirmTotalOrderBean();
            mResultBean.contractBean = mContractBean;
            mResultBean.saleUnitBean = mUnitBean;
            mResultBean.saleTotalBean = mBean;
            mResultBean.dayNum = day;
            mResultBean.dayTime = time;
            mResultBean.hasBill = hasBill;
            mResultBean.orderType = orderType;
            mResultBean.orderPrice = tvPrice.getText().toString();
            mResultBean.remark = remarkStr;
            ConfirmTotalOrderA.enterThis(baseContext, mResultBean);
        });


    }

    /**
     * Fetches the contracts for the current customerId and shows their names in a drop-down
     * anchored on tvSelectContract. The list position picked maps straight back into data.data.
     */
    private void getContract() {
        new SalesRequest().getContractList("2", customerId, this, new MvpCallBack<HttpResult<List<ContractBean>>>() {

            @Override
            public void onSuccess(HttpResult<List<ContractBean>> data, String msg) {
                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < data.data.size(); i++) {
                    dataList.add(data.data.get(i).contract_name);
                }
                DropPopHelper helper = new DropPopHelper(baseContext);
                helper.setOnOneResultListener(position -> {
                    ContractBean singlePart = data.data.get(position);
                    mContractBean = singlePart;
                    // Fills the read-only bill fields from the contract, overwriting anything
                    // shown before.
                    etDay.setText(singlePart.day_num);
                    tvTime.setText(singlePart.day_date);

                    // Only type "2" contracts let the user change the weight. For other types it
                    // stays at the contract's value.
                    if ("2".equals(singlePart.type)) {
                        etWeight.setEnabled(true);
                    } else {
                        etWeight.setEnabled(false);
                    }
                    // Only the first solid-waste entry is used. The weight is set before the
                    // price, so the TextWatcher first computes with the old price, and the total
                    // is then worked out again below from the contract price. An empty price or
                    // weight counts as 0.
                    if (singlePart.solid_waste_type.size() > 0) {
                        LogUtil.d("");
                        tvName.setText(singlePart.solid_waste_type.get(0).sw_type_name);
                        etWeight.setText(singlePart.solid_waste_type.get(0).weight);
                        etPrice.setText(singlePart.solid_waste_type.get(0).price);
                        String priceStr = TextUtils.isEmpty(singlePart.solid_waste_type.get(0).price) ? "0" : singlePart.solid_waste_type.get(0).price;
                        double price = Double.parseDouble(priceStr) * Double.parseDouble(TextUtils.isEmpty(etWeight.getText().toString()) ? "0" : etWeight.getText().toString());
                        DecimalFormat decimalFormat = new DecimalFormat("#00.00");
                        tvPrice.setText(decimalFormat.format(price));
                    }

                    // The contract period and weight panel is shown only for type "2" contracts,
                    // although its texts are filled for every type.
                    llContract.setVisibility("2".equals(singlePart.type) ? View.VISIBLE : View.GONE);

                    tvContractTime.setText(singlePart.start_time + "  -  " + singlePart.end_time);
                    tvContractWeight.setText(singlePart.weight);
                    tvContractDealWeight.setText(singlePart.shou_weight);

                });

                helper.initOnePop(baseContext, tvSelectContract, dataList);

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                if (!isSuccess) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Loads the stock record and shows the form container. Setting the weight to "1" runs the
     * TextWatcher, so selectWeight starts at "1", or at ku_kg if the stock is smaller. The submit
     * handler calls this again while mBean is still null.
     */
    private void getData() {
        new SalesRequest().getTotalGang(baseContext, new MvpCallBack<HttpResult<SaleTotalBean>>() {

            @Override
            public void onSuccess(HttpResult<SaleTotalBean> data, String msg) {
                SaleTotalBean totalBean = data.data;
                mBean = totalBean;
                llContainer.setVisibility(View.VISIBLE);

                tvName.setText(totalBean.class_type_name);
                etWeight.setText("1");

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                if (!isSuccess) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case Const.requestCode:
                // Closes this screen when an activity started with Const.requestCode reports
                // success.
                finish();
                break;
            case Const.selectSaleUnit:
                //销售客户
                SaleUnitBean bean = (SaleUnitBean) data.getSerializableExtra("bean");
                if (bean == null) {
                    return;
                }
                mUnitBean = bean;
                customerId = bean.id;
                tvUnit.setText(bean.company_name);

                // A new customer makes the earlier contract invalid, so the contract display and
                // mContractBean are reset. Submit then asks for a contract again.
                llContract.setVisibility(View.GONE);
                tvSelectContract.setText("");
                tvContractDealWeight.setText("");
                tvContractTime.setText("");
                tvContractWeight.setText("");
                mContractBean = null;
                break;

        }
    }
}
