/*
 * Shows and edits a whole scrap-steel sale order before it is posted. The caller passes a
 * ConfirmTotalOrderBean, initData copies its unit, contract, weight, price and billing fields into
 * the form, and the listeners set up in initView keep that bean in step with the user's edits. The
 * weight field's text watcher is the hub: typing, the plus and minus buttons and a contract pick
 * all set its text, and the watcher clamps it to stock, writes selectWeight back and refreshes
 * both price views. Choosing a unit returns through onActivityResult and clears the contract.
 * Submit validates the bean, builds a one-item JSON goods list and posts the order, finishing with
 * RESULT_OK on success.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.ConfirmTotalOrderBean;
import com.evnorix.recyclingcarproject.bean.ContractBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PostTotalBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mBean is the state shared by all listeners and read by submit, except the order price, which
 * submit takes from the total view's text.
 */
public class ConfirmTotalOrderA extends BaseA {
    private TextView tvUnit, tvSelectUnit;
    /**
     * Read from the intent extra; the listeners write selectWeight and singlePrice into it, and
     * the unit and contract pickers replace saleUnitBean and contractBean.
     */
    private ConfirmTotalOrderBean mBean;
    private RadioButton rbSale, rbOrder;
    private TextView tvSelectContract;
    private LinearLayout llSale;
    private TagFlowLayout tagTop;
    private TextView tvContractTime, tvContractWeight, tvDealWeight;
    private TextView tvName;
    private TextView tvWeight, tvPrice;
    private RadioButton rbYes, rbNo;
    private TextView tvDay;
    private TextView etDay, tvTime, tvTotalPrice;//天数，时间
    private EditText etRemark;
    private TextView tvSubmit;
    private LinearLayout llContract;
    private EditText etWeight, etPrice;
    private LinearLayout llBill;
    private ImageView ivAdd, ivReduce;

    /**
     * Starts this screen for a result under Const.requestCode, so the caller learns through
     * RESULT_OK that an order was posted; the bean travels as a Serializable extra under the key
     * that initView reads back.
     */
    public static void enterThis(Activity activity, ConfirmTotalOrderBean bean) {
        Intent intent = new Intent(activity, ConfirmTotalOrderA.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_confirm_total_order);
        initView();
        initData();
    }

    private void initView() {
        initTitle("整体废钢销售订单确认");
        // Read before any view is filled; initData stops early when no bean was passed.
        mBean = (ConfirmTotalOrderBean) getIntent().getSerializableExtra("bean");
        tvUnit = findViewById(R.id.tv_unit);
        tvSelectUnit = findViewById(R.id.tv_select_unit);
        rbSale = findViewById(R.id.rb_sale);
        rbOrder = findViewById(R.id.rb_order);
        tvSelectContract = findViewById(R.id.tv_select_contract);
        llSale = findViewById(R.id.ll_sale);
        tagTop = findViewById(R.id.tag_top);
        tvContractTime = findViewById(R.id.tv_contract_time);
        tvContractWeight = findViewById(R.id.tv_contract_weight);
        tvDealWeight = findViewById(R.id.tv_contract_deal_weight);
        tvName = findViewById(R.id.tv_name);
        tvWeight = findViewById(R.id.et_weight);
        ivAdd = findViewById(R.id.iv_add);
        ivReduce = findViewById(R.id.iv_reduce);
        tvPrice = findViewById(R.id.tv_price);
        rbYes = findViewById(R.id.rb_yes);
        rbNo = findViewById(R.id.rb_no);
        llBill = findViewById(R.id.ll_bill);
        tvDay = findViewById(R.id.et_day);
        tvTime = findViewById(R.id.tv_time);
        etRemark = findViewById(R.id.et_remark);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvSubmit = findViewById(R.id.tv_submit);
        llContract = findViewById(R.id.ll_contract);
        etWeight = findViewById(R.id.et_weight);
        etPrice = findViewById(R.id.et_price);
        etDay = findViewById(R.id.et_day);

        // Price, day count and date are filled from the chosen contract rather than typed; the
        // weight stays editable until a contract turns it off.
        etPrice.setEnabled(false);
        etDay.setEnabled(false);
        tvTime.setEnabled(false);
        // These buttons only show or hide the day and date block; whether those values are sent is
        // decided at submit by rbYes.
        rbYes.setOnClickListener(view -> {
            llBill.setVisibility(View.VISIBLE);
        });
        rbNo.setOnClickListener(view -> {
            llBill.setVisibility(View.GONE);
        });
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The stock weight is parsed on every edit, so ku_kg must hold a number. When
                // typedNumber gives null the bean's weight is cleared, and submit will then ask
                // for a weight.
                double stockKg = Double.parseDouble(mBean.saleTotalBean.ku_kg);
                Double weight = WUtils.typedNumber(etWeight);
                if (weight == null) {
                    mBean.saleTotalBean.selectWeight = "";
                    return;
                }
                // An entry above stock is replaced by the stock figure; that setText re-enters
                // this watcher, whose nested pass takes the else branch. Example: stock 800, typed
                // 900, the field becomes 800 and the price becomes unit price × 800.
                if (weight > stockKg) {
                    showToast("超出库存重量");
                    etWeight.setText(mBean.saleTotalBean.ku_kg);
                    etWeight.setSelection(etWeight.getText().length());
                    double unitPrice = Double.parseDouble(TextUtils.isEmpty(etPrice.getText().toString()) ? "0" : etPrice.getText().toString());
                    tvPrice.setText(WUtils.multiply(unitPrice, stockKg));
                    mBean.saleTotalBean.selectWeight=String.valueOf(stockKg);
                } else {
                    // An empty unit price counts as 0, so the line price reads zero until a
                    // contract supplies a price.
                    double unitPrice = Double.parseDouble(TextUtils.isEmpty(etPrice.getText().toString()) ? "0" : etPrice.getText().toString());
                    tvPrice.setText(WUtils.multiply(weight, unitPrice));
                    if(mBean!=null){
                        mBean.saleTotalBean.selectWeight=etWeight.getText().toString();
                    }
                }
                // The total mirrors the line price because the order carries one goods line;
                // submit sends this text as order_price.
                tvTotalPrice.setText(tvPrice.getText());
            }
        });
        // Steps by one whole unit and refuses a step past stock: with stock 10 and weight 9.5 the
        // button does nothing rather than landing on 10. A disabled weight field blocks the step
        // too.
        ivAdd.setOnClickListener(view -> {
            if (mBean == null || !etWeight.isEnabled()) {
                return;
            }
            Double weight = WUtils.typedNumber(etWeight);
            if (weight == null) {
                return;
            }
            weight++;
            if (weight > Double.parseDouble(mBean.saleTotalBean.ku_kg)) {
                showToast("不能再增加了~");
                return;
            }
            // This setText fires the watcher, which also stores selectWeight and updates the
            // total; the next lines set the line price again from the same numbers.
            etWeight.setText(String.valueOf(weight));
            double unitPrice = Double.parseDouble(TextUtils.isEmpty(etPrice.getText().toString()) ? "0" : etPrice.getText().toString());
            tvPrice.setText(WUtils.multiply(unitPrice, weight));
        });
        ivReduce.setOnClickListener(view -> {
            if (!etWeight.isEnabled()) {
                return;
            }
            Double weight = WUtils.typedNumber(etWeight);
            if (weight == null) {
                return;
            }
            // A step below zero is refused, so 0.5 stays put while 1 becomes 0, and a zero weight
            // is then rejected at submit.
            weight--;
            if (weight < 0) {
                showToast("不能再减少了~");
                return;
            }
            etWeight.setText(String.valueOf(weight));
            double unitPrice = Double.parseDouble(TextUtils.isEmpty(etPrice.getText().toString()) ? "0" : etPrice.getText().toString());
            tvPrice.setText(WUtils.multiply(unitPrice, weight));
        });
        // Contracts are listed per sale unit, so a unit has to be chosen first.
        tvSelectContract.setOnClickListener(view -> {
            if (mBean.saleUnitBean == null) {
                showToast("请选择销售单位");
                return;
            }
            getContract();
        });
        // The chosen unit comes back through onActivityResult with request code
        // Const.selectSaleUnit.
        tvSelectUnit.setOnClickListener(view -> {
            SelectSaleUnitA.enterThis(baseContext, "2");
        });
        // Checks run in the order unit, sale type, contract, weight, each stopping with a toast; a
        // unit price is not required.
        tvSubmit.setOnClickListener(view -> {
            if (mBean.saleUnitBean == null) {
                showToast("请选择销售单位");
                return;
            }
            if (!rbSale.isChecked() && !rbOrder.isChecked()) {
                showToast("请选择销售类型");
                return;
            }
            // Sale maps to order_type 1 and order to 2, the same values initData reads from
            // orderType.
            String order_type = rbSale.isChecked() ? "1" : "2";
            if (mBean.contractBean == null) {
                showToast("请选择合同");
                return;
            }
            // A zero weight counts as missing, for example after the minus button has reached 0.
            if (TextUtils.isEmpty(mBean.saleTotalBean.selectWeight) || 0 == Double.parseDouble(mBean.saleTotalBean.selectWeight)) {
                showToast("请输入重量");
                return;
            }
            // A missing or zero unit price is sent as an empty string rather than 0.
            if (TextUtils.isEmpty(mBean.saleTotalBean.singlePrice) || 0 == Double.parseDouble(mBean.saleTotalBean.singlePrice)) {
                mBean.saleTotalBean.singlePrice = "";
            }
            String dayNum = "";
            String dayTime = "";
            // Day count and date are sent only when the bill option is yes; otherwise both go as
            // empty strings.
            if (rbYes.isChecked()) {
                dayNum = etDay.getText().toString();
                dayTime = tvTime.getText().toString();
            }

            String remark = etRemark.getText().toString();
            remark = TextUtils.isEmpty(remark) ? "" : remark;
            // The goods list holds exactly one entry, serialised by Gson into a JSON array string
            // for the request.
            List<PostTotalBean> goodList = new ArrayList<>();
            PostTotalBean postModel = new PostTotalBean();
            postModel.good_kg = mBean.saleTotalBean.selectWeight;
            postModel.good_price = mBean.saleTotalBean.singlePrice;
            postModel.steel_scrap_type_id = mBean.saleTotalBean.class_type_name;
            goodList.add(postModel);
            String goods = new Gson().toJson(goodList);
            // The order price sent is the total as displayed.
            submit(mBean.saleUnitBean.id, mBean.contractBean.id, tvTotalPrice.getText().toString(), order_type, dayNum, dayTime, goods, remark);
        });
    }

    /**
     * Unit, contract and saleTotalBean are read without null checks, so a non-null bean must carry
     * all three.
     */
    private void initData() {
        LogUtil.d("整钢订单确认mBean=" + mBean);
        if (null == mBean) {
            return;
        }
        tvUnit.setText(mBean.saleUnitBean.company_name);

        // Any orderType other than 1 or 2 leaves both buttons unchecked, which submit rejects.
        rbSale.setChecked("1".equals(mBean.orderType));
        rbOrder.setChecked("2".equals(mBean.orderType));

        tvSelectContract.setText(mBean.contractBean.contract_name);

        tvName.setText(mBean.saleTotalBean.class_type_name);
        // This setText runs the weight watcher before the unit price is filled, so it totals with
        // 0 and may clamp to stock; the two price lines below then replace that total with the
        // bean's orderPrice.
        etWeight.setText(mBean.saleTotalBean.selectWeight);
        etPrice.setText(mBean.saleTotalBean.singlePrice);
        tvPrice.setText(mBean.orderPrice);
        tvTotalPrice.setText(mBean.orderPrice);

        // hasBill 1 checks yes and opens the billing block, 0 checks no and keeps it closed.
        rbYes.setChecked("1".equals(mBean.hasBill));
        rbNo.setChecked("0".equals(mBean.hasBill));
        llBill.setVisibility("1".equals(mBean.hasBill) ? View.VISIBLE : View.GONE);
        etDay.setText(mBean.dayNum);
        tvTime.setText(mBean.dayTime);
        etRemark.setText(mBean.remark);

        // Contract details are shown here whatever the contract type, whereas a contract picked
        // later hides them for type 1.
        llContract.setVisibility(View.VISIBLE);
        tvContractTime.setText(mBean.contractBean.start_time + "  -  " + mBean.contractBean.end_time);
        tvContractWeight.setText(mBean.contractBean.weight);
        tvDealWeight.setText(mBean.contractBean.shou_weight);
    }

    /**
     * Loads the selected unit's contracts and offers their names in a drop-down anchored on the
     * contract field.
     */
    private void getContract() {
        SalesRequest salesRequest = new SalesRequest();
        salesRequest.getContractList("2", mBean.saleUnitBean.id, this, new MvpCallBack<HttpResult<List<ContractBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ContractBean>> data, String msg) {
                List<String> lists = new ArrayList<>();
                // Names keep the server's order, so the index the popup returns maps straight back
                // into data.data.
                for (int i = 0; i < data.data.size(); i++) {
                    lists.add(data.data.get(i).contract_name);
                }
                DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                dropPopHelper.setOnOneResultListener((oneResult) -> {
                    ContractBean contractBean = data.data.get(oneResult);
                    mBean.contractBean = contractBean;
                    // Only the first solid waste type feeds the form; a contract with none keeps
                    // the previous name, price and weight.
                    if (0 != contractBean.solid_waste_type.size()) {
                        tvName.setText(contractBean.solid_waste_type.get(0).sw_type_name);
                        // The price is set first, so the weight watcher totals with it.
                        etPrice.setText(contractBean.solid_waste_type.get(0).price);
                        mBean.saleTotalBean.singlePrice = contractBean.solid_waste_type.get(0).price;
                        etWeight.setText(contractBean.solid_waste_type.get(0).weight);
                        // The weight stays editable only for contract type 2; for other types the
                        // plus and minus buttons stop working too.
                        etWeight.setEnabled("2".equals(contractBean.type));
                    }
                    etDay.setText(contractBean.day_num);
                    tvTime.setText(contractBean.day_date);
                    // Contract type 1 hides the period and weight details; other types show them.
                    llContract.setVisibility("1".equals(contractBean.type) ? View.GONE : View.VISIBLE);
                    tvContractTime.setText(contractBean.start_time + "  -  " + contractBean.end_time);
                    tvContractWeight.setText(contractBean.weight);
                    tvDealWeight.setText(contractBean.shou_weight);
                });
                dropPopHelper.initOnePop(baseContext, tvSelectContract, lists);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // A failed request shows its message here, since onFailure does nothing.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (RESULT_OK != resultCode || requestCode != Const.selectSaleUnit) return;
        SaleUnitBean bean = (SaleUnitBean) data.getSerializableExtra("bean");
        mBean.saleUnitBean = bean;
        tvUnit.setText(bean.company_name);
        // The old contract belongs to the previous unit.
        mBean.contractBean = null;
        tvSelectContract.setText("");
        llContract.setVisibility(View.GONE);
    }

    private void submit(String supply_id, String contract_id, String order_price, String order_type,
                        String day_num, String day_time, String good_list, String remark) {
        SalesRequest salesRequest = new SalesRequest();
        salesRequest.addGangOrder(supply_id, contract_id, order_price, order_type
                , day_num, day_time, good_list, remark, this, new MvpCallBack<HttpResult>() {
                    @Override
                    public void onFinally(boolean isSuccess, String msg) {
                        // The server message is shown whether or not the order was accepted.
                        showToast(msg);
                        if (isSuccess) {
                            // On success subscribers get a refreshStock string event, and the
                            // caller gets RESULT_OK before this screen closes.
                            EventBus.getDefault().post("refreshStock");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult data, String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }
}
