/*
 * Lets the user confirm a solid-waste sale order that arrives as a ConfirmFixOrderBean draft, then
 * submit it to the server. initView wires the widgets and handlers and reads the draft. initData,
 * which must run after it because it refreshes the adapters initView creates, copies the draft
 * into the lists and widgets. Picking a sale unit or a contract writes into the shared mBean and
 * rebuilds the tag list and line items. Submit validates the inputs, sends the unit and contract
 * ids from mBean with a JSON item list, and on success returns RESULT_OK and posts a
 * "refreshStock" event.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.app.Activity;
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
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 固废订单确认
 */
public class ConfirmFixOrderA extends BaseA {
    private TextView tvUnit;
    private TextView tvSelectUnit;
    private RadioButton rbSale;
    private RadioButton rbOrder;
    private TextView tvSelectContract;
    private LinearLayout llSale;
    private TagFlowLayout tagLayout;
    private MyRecyclerView recyclerView;
    private TextView tvPrice;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private LinearLayout llBill;
    private EditText etDay;
    private TextView tvTime;
    private EditText etRemark;
    private TextView tvTotalPrice;
    private TextView tvSubmit;

    /**
     * The draft order. It holds the currently chosen sale unit and contract, which the click
     * checks, getContract and submit all read.
     */
    private ConfirmFixOrderBean mBean;
    /**
     * Line items backing mAdapter. The same list instance is handed to the adapter, so the code
     * always uses clear/addAll plus a notify and never reassigns it.
     */
    private List<SaleFixBean> mData = new ArrayList<>();
    private AdapterCreateFixOrder mAdapter;
    /**
     * Tags backing the TagAdapter, which captures this instance. It is therefore only ever cleared
     * and refilled.
     */
    private List<ContractBean.SolidWasteTypeBean> mTagData = new ArrayList<>();
    /**
     * Contract details panel. It is hidden when the contract type is "1" and after the sale unit
     * changes.
     */
    private LinearLayout llContract;
    private TextView tvContractTime;
    private TextView tvContractWeight;
    private TextView tvDealWeight;

    /**
     * Puts the draft under the "bean" key that initView reads back, and starts for a result with
     * Const.requestCode. The caller receives RESULT_OK only after a successful submit.
     */
    public static void enterThis(Activity activity, ConfirmFixOrderBean bean) {
        Intent intent = new Intent(activity, ConfirmFixOrderA.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_confirm_fix_order);
        // Order matters: initData calls notify on mAdapter and on tagLayout's adapter, both of
        // which are created here.
        initView();
        initData();
    }

    private void initView() {
        // Read first so every click handler set up below sees the draft. It is null if the caller
        // passed no "bean" extra.
        mBean = (ConfirmFixOrderBean) getIntent().getSerializableExtra("bean");
        initTitle("固废订单确认");
        tvUnit = ((TextView) findViewById(R.id.tv_unit));
        tvSelectUnit = ((TextView) findViewById(R.id.tv_select_unit));
        rbSale = ((RadioButton) findViewById(R.id.rb_sale));
        rbOrder = ((RadioButton) findViewById(R.id.rb_order));
        tvSelectContract = ((TextView) findViewById(R.id.tv_select_contract));
        llSale = ((LinearLayout) findViewById(R.id.ll_sale));
        tagLayout = ((TagFlowLayout) findViewById(R.id.tagLayout));
        recyclerView = ((MyRecyclerView) findViewById(R.id.recyclerView));
        tvPrice = ((TextView) findViewById(R.id.tv_price));
        rbYes = ((RadioButton) findViewById(R.id.rb_yes));
        rbNo = ((RadioButton) findViewById(R.id.rb_no));
        llBill = ((LinearLayout) findViewById(R.id.ll_bill));
        etDay = ((EditText) findViewById(R.id.et_day));
        tvTime = ((TextView) findViewById(R.id.tv_time));
        etRemark = ((EditText) findViewById(R.id.et_remark));
        tvTotalPrice = ((TextView) findViewById(R.id.tv_total_price));
        tvSubmit = ((TextView) findViewById(R.id.tv_submit));
        tvContractTime = ((TextView) findViewById(R.id.tv_contract_time));
        tvContractWeight = ((TextView) findViewById(R.id.tv_contract_weight));
        tvDealWeight = ((TextView) findViewById(R.id.tv_deal_weight));
        llContract = ((LinearLayout) findViewById(R.id.ll_contract));
        mAdapter = new AdapterCreateFixOrder(baseContext, mData);
        // The adapter reports a price string, which is shown both as the price and as the total.
        // The total text is what submit later sends as orderPrice.
        mAdapter.setOnPriceChangeListener(price -> {
            tvPrice.setText(price);
            tvTotalPrice.setText(price);
        });
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
        // Both fields are not user-editable. Their values come from the draft in initData or from
        // the chosen contract's day_num and day_date.
        etDay.setEnabled(false);
        tvTime.setEnabled(false);
        // Each tag's icon and text color follow its select flag, so flipping the flag and calling
        // notifyDataChanged redraws it.
        TagAdapter<ContractBean.SolidWasteTypeBean> adapter = new TagAdapter<ContractBean.SolidWasteTypeBean>(mTagData) {
            @Override
            public View getView(FlowLayout parent, int position, ContractBean.SolidWasteTypeBean bean) {
                View view = LayoutInflater.from(baseContext).inflate(R.layout.i_checkbox, parent, false);
                ImageView ivCheck = view.findViewById(R.id.iv_check);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setText(mTagData.get(position).sw_type_name);
                ivCheck.setImageResource(mTagData.get(position).select ? R.drawable.img_cb_checked_main : R.drawable.img_cb_normal);
                tvTitle.setTextColor(baseContext.getResources().getColor(mTagData.get(position).select ? R.color.main : R.color.textColor333));
                return view;
            }
        };
        tagLayout.setAdapter(adapter);
        // A tap flips the tag's select flag and redraws all tags. The listener returns false.
        tagLayout.setOnTagClickListener((view, position, parent) -> {
            mTagData.get(position).select = !mTagData.get(position).select;
            adapter.notifyDataChanged();
            return false;
        });
        // Choosing "yes" shows the bill-term panel, whose two fields submit then requires.
        rbYes.setOnClickListener(view -> {
            llBill.setVisibility(View.VISIBLE);
        });
        rbNo.setOnClickListener(view -> {
            llBill.setVisibility(View.GONE);
        });
        tvSelectUnit.setOnClickListener(view -> {
            // The chosen unit comes back in onActivityResult under Const.selectSaleUnit.
            SelectSaleUnitA.enterThis(baseContext, "3");
        });
        tvSelectContract.setOnClickListener(view -> {
            // Contracts are fetched per sale unit, so a unit must be chosen first.
            if (mBean.saleUnitBean == null) {
                showToast("请选择销售单位");
                return;
            }
            getContract();
        });
        tvSubmit.setOnClickListener(view -> {
            // Checks run in this order: unit, sale type, contract, bill fields, unit prices. The
            // first failure shows a toast and aborts.
            if (mBean.saleUnitBean == null) {
                showToast("请选择销售单位");
                return;
            }
            if (!rbSale.isChecked() && !rbOrder.isChecked()) {
                showToast("请选择销售类型");
                return;
            }
            if (mBean.contractBean == null) {
                showToast("请选择合同");
                return;
            }
            // Uses the same codes initData reads from the draft: "1" when the sale button is
            // checked, otherwise "2".
            String orderType = rbSale.isChecked() ? "1" : "2";
            // Both values stay empty strings when no bill term is chosen.
            String dayNum = "";
            String dayTime = "";
            if (rbYes.isChecked()) {
                dayNum = etDay.getText().toString();
                if (TextUtils.isEmpty(dayNum)) {
                    showToast("请输入账期天数");
                    return;
                }
                dayTime = tvTime.getText().toString();
                if (TextUtils.isEmpty(dayTime)) {
                    showToast("请选择到账时间");
                    return;
                }
            }
            String remark = etRemark.getText().toString();
            if (TextUtils.isEmpty(remark)) {
                remark = "";
            }
            // Every line item needs a unit price before anything is built. For example, an item
            // whose singlePrice is empty aborts with a toast naming its class_type_name.
            for (int i = 0; i < mData.size(); i++) {
                if (TextUtils.isEmpty(mData.get(i).singlePrice)) {
                    showToast("请输入" + mData.get(i).class_type_name + "单价");
                    return;
                }
            }
            // One PostFixBean per line item: its weight as a string, its unit price and its type
            // id. Gson turns the list into a JSON array sent as goodList.
            List<PostFixBean> list = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                PostFixBean bean = new PostFixBean();
                bean.good_kg = String.valueOf(mData.get(i).selectWeight);
                bean.good_price = mData.get(i).singlePrice;
                bean.solid_waste_type_id = mData.get(i).id;
                list.add(bean);
            }
            // The order total is the one shown on screen.
            submit(tvTotalPrice.getText().toString(), orderType, dayNum, dayTime, new Gson().toJson(list), remark);
        });
    }

    /**
     * The unit and contract ids come from mBean, which the checks above ensured are set. The
     * per-result callbacks are empty, so all handling happens in onFinally.
     */
    private void submit(String orderPrice, String orderType, String dayNum, String dayTime, String goodList, String remark) {
        new SalesRequest().addFixOrder(mBean.saleUnitBean.id, mBean.contractBean.id, orderPrice, orderType, dayNum, dayTime, goodList, remark, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult, String message) {
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Shows the server message in both outcomes. Only success sets the result, posts
                // "refreshStock" on the default EventBus and closes the screen.
                showToast(msg);
                if (isSuccess) {
                    setResult(RESULT_OK);
                    EventBus.getDefault().post("refreshStock");
                    finish();
                }
            }
        });
    }

    private void initData() {
        // Without a draft, the widgets stay empty.
        if (mBean == null) {
            return;
        }
        LogUtil.d("固废订单确认,mBean=" + mBean);
        mData.clear();
        mData.addAll(mBean.saleFixBeanList);
        // The contract type is passed to the adapter before the notify below, so rows are drawn
        // with it.
        mAdapter.type = mBean.contractBean.type;
        mTagData.clear();
        mTagData.addAll(mBean.saleTypeList);
        tagLayout.getAdapter().notifyDataChanged();
        mAdapter.notifyDataSetChanged();
        tvUnit.setText(mBean.saleUnitBean.company_name);
        // orderType "1" checks the sale button and "2" the order button. Any other value leaves
        // both unchecked, so submit will ask for a sale type.
        rbSale.setChecked("1".equals(mBean.orderType));
        rbOrder.setChecked("2".equals(mBean.orderType));
        tvSelectContract.setText(mBean.contractBean.contract_name);
        tvPrice.setText(mBean.orderPrice);
        tvTotalPrice.setText(mBean.orderPrice);
        // hasBill "1" checks yes and shows the panel, and "0" checks no. Other values leave both
        // unchecked and the panel hidden.
        rbYes.setChecked("1".equals(mBean.hasBill));
        rbNo.setChecked("0".equals(mBean.hasBill));
        llBill.setVisibility("1".equals(mBean.hasBill) ? View.VISIBLE : View.GONE);
        etDay.setText(mBean.dayNum);
        tvTime.setText(mBean.dayTime);
        etRemark.setText(mBean.remark);
        llContract.setVisibility(View.VISIBLE);
        // Shows the range as start and end joined by "  -  ", e.g. "A" and "B" give "A  -  B".
        tvContractTime.setText(mBean.contractBean.start_time + "  -  " + mBean.contractBean.end_time);
        tvContractWeight.setText(mBean.contractBean.weight);
        tvDealWeight.setText(mBean.contractBean.shou_weight);
        // Overrides the VISIBLE set above: contract type "1" hides the details panel.
        llContract.setVisibility("1".equals(mBean.contractBean.type) ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取合同
     */
    private void getContract() {
        // Fetches the chosen unit's contracts with the fixed first argument "1".
        new SalesRequest().getContractList("1", mBean.saleUnitBean.id, this, new MvpCallBack<HttpResult<List<ContractBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ContractBean>> httpResult, String message) {
                // Names are listed in the same order as httpResult.data, so the popup position
                // maps back to the same ContractBean.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < httpResult.data.size(); i++) {
                    list.add(httpResult.data.get(i).contract_name);
                }
                DropPopHelper helper = new DropPopHelper(baseContext);
                helper.setOnOneResultListener(position -> {
                    ContractBean bean = httpResult.data.get(position);
                    // Choosing a contract replaces it in the draft and marks all its waste types
                    // as selected. Line items are rebuilt from those types, so prices typed for
                    // the earlier contract are lost.
                    mBean.contractBean = bean;
                    mAdapter.type = bean.type;
                    mTagData.clear();
                    mTagData.addAll(bean.solid_waste_type);
                    for (ContractBean.SolidWasteTypeBean tag : mTagData) tag.select = true;
                    tagLayout.getAdapter().notifyDataChanged();
                    mData.clear();
                    for (int i = 0; i < bean.solid_waste_type.size(); i++) {
                        SaleFixBean saleFixBean = new SaleFixBean();
                        saleFixBean.class_type_name = bean.solid_waste_type.get(i).sw_type_name;
                        saleFixBean.id = bean.solid_waste_type.get(i).id;
                        // The contract weight must be an integer string: "120" gives 120, while a
                        // value like "12.5" makes Integer.parseInt throw NumberFormatException.
                        saleFixBean.selectWeight = Integer.parseInt(bean.solid_waste_type.get(i).weight);
                        saleFixBean.singlePrice = bean.solid_waste_type.get(i).price;
                        saleFixBean.ku_kg = bean.solid_waste_type.get(i).ku_kg;
                        mData.add(saleFixBean);
                    }
                    mAdapter.notifyDataSetChanged();
                    tvContractTime.setText(bean.start_time + "  -  " + bean.end_time);
                    tvContractWeight.setText(bean.weight);
                    tvDealWeight.setText(bean.shou_weight);
                    etDay.setText(bean.day_num);
                    tvTime.setText(bean.day_date);
                    llContract.setVisibility("1".equals(bean.type) ? View.GONE : View.VISIBLE);
                });
                // Opens the name list as a popup anchored at the contract field.
                helper.initOnePop(baseContext, tvSelectContract, list);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Only failures are reported; success just opens the popup.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (RESULT_OK != resultCode) return;
        // A new unit invalidates the contract, tags and line items. Submit then requires choosing
        // a contract again.
        if (requestCode == Const.selectSaleUnit) {
            SaleUnitBean bean = (SaleUnitBean) data.getSerializableExtra("bean");
            mBean.saleUnitBean = bean;
            tvUnit.setText(bean.company_name);
            // The old contract belongs to the previous unit.
            mBean.contractBean = null;
            tvSelectContract.setText("");
            mTagData.clear();
            tagLayout.getAdapter().notifyDataChanged();
            mData.clear();
            mAdapter.notifyDataSetChanged();
            llContract.setVisibility(View.GONE);
        }
    }
}
