/*
 * Binds each car entry of an order form to an editable row and writes every edit straight back
 * into that row's bean, so the adapter's list itself holds the form state. The constructor starts
 * three lookups (number types, car types, scrap types) whose results fill shared lists that the
 * row pickers index into, and it reads stored rule data used to preset a price. Text fields copy
 * their text through watchers, pickers store the chosen entry's id, and checkboxes and radio
 * buttons set flag strings. Before submitting, the caller runs checkData, which validates rows in
 * order, fills empty fields with defaults and collects the checked condition titles into each
 * bean.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.BeforeBusinessCarDetailBean;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.NumTypeBean;
import com.evnorix.recyclingcarproject.bean.RuleBean;
import com.evnorix.recyclingcarproject.bean.ScrapBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.utils.UIUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdapterCreateOrderCar extends CommonAdapter<BeforeBusinessCarDetailBean> {

    /**
     * Used as the context for the lookup requests and for the drop-down pickers.
     */
    private Activity mActivity;

    /**
     * Shared by every row and filled only when the matching lookup succeeds, so a picker opened
     * before then offers whatever the list holds at that moment; picker results are indexes into
     * these lists.
     */
    private List<NumTypeBean> mNumTypeData = new ArrayList<>();
    private List<CarTypeBean> mCarTypeData = new ArrayList<>();
    private List<ScrapBean> mScrapData = new ArrayList<>();

    /**
     * Stays null when no rule data is stored under the rule key, and the price preset in convert
     * is then skipped.
     */
    private RuleBean ruleBean;

    public AdapterCreateOrderCar(Activity mActivity, List<BeforeBusinessCarDetailBean> mDatas) {
        super(mActivity, R.layout.i_create_order_car, mDatas);
        this.mActivity = mActivity;
        // The three requests are started together with no ordering between them, and their lists
        // fill in whenever each answer arrives.
        getNumType();
        getCarType();
        getScrap();

        ruleBean = null;
        if (SpUtil.getInstance().existKey(SP_Params.ruleData)) {
            ruleBean = (RuleBean) SpUtil.getInstance().getObject(SP_Params.ruleData);
        }
    }

    /**
     * When set, both add and reduce clicks go to this callback with the row position; when null,
     * reduce is handled inside the adapter and add does nothing.
     */
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, BeforeBusinessCarDetailBean bean, int position) {
        // Watchers and click handlers are attached on every bind and capture this row's bean, so
        // keeping the holder out of the recycle pool stops its views from being rebound to another
        // bean while still writing into the old one.
        holder.setIsRecyclable(false);

        ImageView ivReduce = holder.getView(R.id.iv_reduce);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        EditText etNum = holder.getView(R.id.et_num);
        TextView tvTypeRequired = holder.getView(R.id.tv_type_required);
        TextView tvNumRequired = holder.getView(R.id.tv_num_required);
        CheckBox cbNumber = holder.getView(R.id.cb_number);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvNumType = holder.getView(R.id.tv_num_type);
        EditText etBrand = holder.getView(R.id.et_brand);
        EditText etEngine = holder.getView(R.id.et_engine);
        TextView tvBaofei = holder.getView(R.id.tv_baofei);
        EditText etImei = holder.getView(R.id.et_imei);
        RadioButton rbYes = holder.getView(R.id.rb_yes);
        RadioButton rbNo = holder.getView(R.id.rb_no);
        EditText etPrice = holder.getView(R.id.et_price);
        CheckBox cbPrice = holder.getView(R.id.cb_price);
        TagFlowLayout tagLayout = holder.getView(R.id.tagLayout);
        EditText etRemark = holder.getView(R.id.et_remark);

        EditText etBatchRicePrice = holder.getView(R.id.et_batch_rice_price);
        LinearLayout introductionFeeLayout = holder.getView(R.id.introduction_fee_layout);


        TextView tvTitle = holder.getView(R.id.tv_title);
        // Rows are numbered from one, so position 0 shows as car 1.
        tvTitle.setText("车辆" + (position + 1));
        cbNumber.setChecked(bean.unknowNumber);
        etNum.setEnabled(!bean.unknowNumber);
        tvTypeRequired.setVisibility(bean.unknowNumber ? View.INVISIBLE : View.VISIBLE);
        tvNumRequired.setVisibility(bean.unknowNumber ? View.INVISIBLE : View.VISIBLE);

        // Only the last row shows the add button; with three rows it appears at position 2 alone.
        ivAdd.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        ivAdd.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemCallback(position, "add");
            }
        });

        // Without a callback, the list is kept at one row or more, and after a removal the full
        // refresh renumbers the titles and moves the add button to the new last row.
        ivReduce.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemCallback(position, "reduce");
            } else {
                if (mDatas.size() == 1) {
                    UIUtils.showCenterToast("不能再减了~");
                    return;
                }

                mDatas.remove(bean);
                notifyDataSetChanged();
            }
        });

        etNum.setText(bean.car_number);
        etNum.addTextChangedListener(new TextWatcher() {//车牌
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.car_number = etNum.getText().toString();
            }
        });

        // Checking the unknown-plate box clears the plate and the car type, both in the bean and
        // on screen, and hides the required markers; unchecking only restores the markers and
        // leaves the cleared values empty.
        cbNumber.setOnClickListener(v -> {//未知车牌
            bean.unknowNumber = cbNumber.isChecked();

            bean.car_number = cbNumber.isChecked() ? "" : etNum.getText().toString();
            etNum.setEnabled(!cbNumber.isChecked());

            if (cbNumber.isChecked()) {
                bean.car_number = "";
                etNum.setText("");

                bean.car_type_id = "";
                tvType.setText("");
                bean.car_type_name = "";
                tvTypeRequired.setVisibility(View.INVISIBLE);
                tvNumRequired.setVisibility(View.INVISIBLE);
            } else {
                tvTypeRequired.setVisibility(View.VISIBLE);
                tvNumRequired.setVisibility(View.VISIBLE);
            }
        });

        tvType.setText(bean.car_type_name);
        // The picker returns an index into mCarTypeData, and both the type id and the type name
        // are stored, because the price checkbox later finds the type again by name.
        tvType.setOnClickListener(v -> {
            DropPopHelper helper = new DropPopHelper(mActivity);
            helper.setOnOneResultListener(result -> {
                //拿到点击项的id
                bean.car_type_id = mCarTypeData.get(result).id;//车型id
                bean.car_type_name = mCarTypeData.get(result).car_type_name;

                // With the price box already checked, picking a type fills and locks the price
                // with that type's unit price and sets price_type to "1"; otherwise the field is
                // unlocked and price_type set to "0".
                if (cbPrice.isChecked()) {
                    etPrice.setText(mCarTypeData.get(result).unit_price);//单价
                    etPrice.setEnabled(false);
                    bean.price_type = "1";// 是否上浮价
                } else {
                    etPrice.setEnabled(true);
                    bean.price_type = "0";// 是否上浮价
                }

            });
            helper.initCarTypePop(mContext, tvType, mCarTypeData);
        });
        tvNumType.setText(bean.number_type_name);
        // Only the chosen number type's id is written to the bean; the name shown at bind time
        // comes from number_type_name.
        tvNumType.setOnClickListener(v -> {
            DropPopHelper helper = new DropPopHelper(mActivity);
            helper.setOnOneResultListener(result -> {
                //拿到点击项的id
                bean.number_type = mNumTypeData.get(result).id;
            });
            helper.initNumTypePop(mContext, tvNumType, mNumTypeData);
        });

        etBrand.setText(bean.brand_model);
        etBrand.addTextChangedListener(new TextWatcher() {//品牌型号
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.brand_model = etBrand.getText().toString();
            }
        });
        etEngine.setText(bean.engine_number);
        etEngine.addTextChangedListener(new TextWatcher() {//发动机
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.engine_number = etEngine.getText().toString();
            }
        });
        tvBaofei.setText(bean.scrap_type_name);
        // As with the number type, only the chosen scrap type's id is stored in the bean.
        tvBaofei.setOnClickListener(v -> {
            DropPopHelper helper = new DropPopHelper(mActivity);
            helper.setOnOneResultListener(result -> {
                //拿到点击项的id
                bean.scrap_type = mScrapData.get(result).id;
            });
            helper.initScrapTypePop(mActivity, tvBaofei, mScrapData);
        });
        etImei.setText(bean.vin);
        etImei.addTextChangedListener(new TextWatcher() {//Vin码
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.vin = etImei.getText().toString();
            }
        });
        // Checking needs a car type already chosen: the type is found by name and its unit price
        // fills and locks the field, or, if none is found, a toast is shown and the box is
        // unchecked again.
        cbPrice.setOnClickListener(v -> {
            if (cbPrice.isChecked()) {
                int posPriceCar = getSelectCarTypePos(bean);
                if (posPriceCar != -1) {
                    etPrice.setText(mCarTypeData.get(posPriceCar).unit_price);
                    etPrice.setEnabled(false);
                    bean.price_type = "1";// 是否上浮价
                } else {
                    UIUtils.showCenterToast("请先选择车辆类型");
                    cbPrice.setChecked(false);
                }
            } else {
                etPrice.setEnabled(true);
                bean.price_type = "0";// 是否上浮价
            }
        });

        // The fee field is shown only for beans flagged for an introduction fee.
        if (bean.isIntroductionFee) {
            introductionFeeLayout.setVisibility(View.VISIBLE);
        } else {
            introductionFeeLayout.setVisibility(View.GONE);
        }

        //介绍费用
        etBatchRicePrice.setText(bean.introductionFee);
        // Because this watcher is attached after setText, the bind itself posts no event; only
        // later edits do.
        etBatchRicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.introductionFee = etBatchRicePrice.getText().toString();
                //发送通知修改总介绍费用
                EventBus.getDefault().post("refreshCreateOrderCatIntroductionFee");
            }
        });

        // cbPrice is set from the bean only after this check, so this reads the view's own state. The price
        // watcher is attached below, so this preset text does not reach bean.price until the field
        // is edited.
        if (cbPrice.isChecked()) {
            if (ruleBean != null) {
                etPrice.setText(ruleBean.pa_car_price);//单价
            }
        }
        // The checkbox follows price_type, where "1" means the price comes from the car type, and
        // the field stays editable only when the box is unchecked.
        cbPrice.setChecked("1".equals(bean.price_type));
        etPrice.setEnabled(!cbPrice.isChecked());

        etPrice.addTextChangedListener(new TextWatcher() {//报价
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.price = etPrice.getText().toString();
            }
        });


        // is_jianxiao holds "1" or "0"; any other value, including empty, leaves both buttons
        // unchecked.
        rbYes.setChecked("1".equals(bean.is_jianxiao));
        rbNo.setChecked("0".equals(bean.is_jianxiao));
        rbYes.setOnClickListener(v -> {
            bean.is_jianxiao = "1";
        });
        rbNo.setOnClickListener(v -> {
            bean.is_jianxiao = "0";
        });

        //车辆情况标签，点击切换选中状态
        TagAdapter tagAdapter = new TagAdapter(bean.beforeCondition) {

            @Override
            public View getView(FlowLayout parent, int position, Object item) {
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.i_checkbox,
                                parent, false);
                ImageView ivCheck = view.findViewById(R.id.iv_check);
                TextView tvTitle = view.findViewById(R.id.tv_title);

                tvTitle.setTextColor(mContext.getColor(bean.beforeCondition.get(position).getType() == 0 ?
                        R.color.textColor333 : R.color.main));
                ivCheck.setImageResource(bean.beforeCondition.get(position).getType() == 0 ?
                        R.drawable.img_cb_normal : R.drawable.img_cb_checked_main);
                tvTitle.setText(bean.beforeCondition.get(position).getTitle());
                return view;
            }

        };
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener((view, position1, parent) -> {
            // A click flips type 0 to 1 and any other value to 0, then redraws all tags so the new
            // state shows.
            bean.beforeCondition.get(position1).setType(bean.beforeCondition.get(position1).getType() == 0 ?
                    1 : 0);
            tagLayout.getAdapter().notifyDataChanged();
            return false;
        });

        etRemark.setText(bean.remarks);
        etRemark.addTextChangedListener(new TextWatcher() {//备注
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.remarks = etRemark.getText().toString();
            }
        });
    }

    /**
     * Linear search by name that returns the first matching index, or -1 when the bean has no type
     * name or the car type list holds no match, for example before the lookup has returned.
     */
    private int getSelectCarTypePos(BeforeBusinessCarDetailBean bean) {
        if (TextUtils.isEmpty(bean.car_type_name)) {
            return -1;
        }
        for (int i = 0; i < mCarTypeData.size(); i++) {
            if (bean.car_type_name.equals(mCarTypeData.get(i).car_type_name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first error text met in row order, or an empty string when every row passes. A
     * row with a known plate must have both a plate and a type id; unknown-plate rows skip those
     * checks. Defaults are filled in row by row, so on failure only the rows before the failing
     * one have been filled.
     */
    public String checkData() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (!mDatas.get(i).unknowNumber) {
                if (TextUtils.isEmpty(mDatas.get(i).car_number)) {
                    return "请输入车牌号";
                }
                if (TextUtils.isEmpty(mDatas.get(i).car_type_id)) {
                    return "请选择车辆类型";
                }
            }

            if (TextUtils.isEmpty(mDatas.get(i).number_type)) {
                mDatas.get(i).number_type = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).brand_model)) {
                mDatas.get(i).brand_model = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).engine_number)) {
                mDatas.get(i).engine_number = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).scrap_type)) {
                mDatas.get(i).scrap_type = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).vin)) {
                mDatas.get(i).vin = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).price)) {
                mDatas.get(i).price = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).introductionFee)) {
                // Unlike the other fields, which default to an empty string, the fee defaults to
                // "0.00".
                mDatas.get(i).introductionFee = "0.00";
            }
            if (TextUtils.isEmpty(mDatas.get(i).is_jianxiao)) {
                mDatas.get(i).is_jianxiao = "";
            }

            // Rebuilt on each call from the tags with type 1; for three tags with types 1, 0, 1
            // the list holds the first and third titles.
            List<String> condition = new ArrayList<>();
            for (int j = 0; j < mDatas.get(i).beforeCondition.size(); j++) {
                if (mDatas.get(i).beforeCondition.get(j).getType() == 1) {
                    condition.add(mDatas.get(i).beforeCondition.get(j).getTitle());
                }
            }
            mDatas.get(i).condition = condition;
            if (TextUtils.isEmpty(mDatas.get(i).remarks)) {
                mDatas.get(i).remarks = "";
            }
        }
        return "";
    }

    /**
     * On success the list's contents are replaced in place, so rows keep their reference to the
     * same list; on failure it keeps what it held before, which is empty if no lookup has
     * succeeded.
     */
    private void getScrap() {
        CarRequest requestCenter = new CarRequest();
        requestCenter.getScrapType(mActivity, new MvpCallBack<HttpResult<List<ScrapBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ScrapBean>> result, String msg) {
                mScrapData.clear();
                mScrapData.addAll(result.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {

            }
        });
    }

    /**
     * Same flow as getScrap, filling the car type list used by the type picker and by the price
     * lookup.
     */
    private void getCarType() {
        CarRequest requestCenter = new CarRequest();
        requestCenter.getCarType(mActivity, new MvpCallBack<HttpResult<List<CarTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<CarTypeBean>> result, String msg) {
                mCarTypeData.clear();
                mCarTypeData.addAll(result.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {

            }
        });
    }

    /**
     * Same flow again, filling the number type list shown by the number type picker.
     */
    private void getNumType() {
        BusinessRequest requestCenter = new BusinessRequest();
        requestCenter.getNumTypeDrop(mActivity, new MvpCallBack<HttpResult<List<NumTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<NumTypeBean>> result, String msg) {
                mNumTypeData.clear();
                mNumTypeData.addAll(result.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {

            }
        });
    }

}
