/*
 * Binds each BeforeAddBatchBean in the shared mDatas list to one vehicle-entry form row. Every
 * edit is written straight back into that row's bean through text watchers and click listeners.
 * The constructor starts three requests that fill the car type, plate type and scrap type lists,
 * which all rows share and the dropdown popups index into. A rule object cached in SpUtil supplies
 * a fixed price when the price checkbox is ticked. Before submission, the caller runs checkData to
 * validate the beans and replace empty fields.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.BeforeAddBatchBean;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.NumTypeBean;
import com.evnorix.recyclingcarproject.bean.RuleBean;
import com.evnorix.recyclingcarproject.bean.ScrapBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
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

public class AdapterAddBatch extends CommonAdapter<BeforeAddBatchBean> {
    /**
     * When set, reduce clicks go only to this callback and the adapter itself removes nothing.
     */
    private OnItemClickCallback mListener;
    /**
     * The three dropdown sources stay empty until their request succeeds. A popup opened earlier
     * gets an empty list, and the chosen popup index is used directly as an index into these
     * lists.
     */
    private List<NumTypeBean> mNumTypeData = new ArrayList<>();
    private List<CarTypeBean> mCarTypeData = new ArrayList<>();
    private List<ScrapBean> mScrapData = new ArrayList<>();
    /**
     * Read once at construction. It is null when the key was never stored, and then ticking the
     * price box cannot lock in a price.
     */
    private RuleBean ruleBean;
    private Activity mActivity;

    public AdapterAddBatch(Activity activity, List<BeforeAddBatchBean> datas) {
        super(activity, R.layout.i_add_batch, datas);
        this.mActivity = activity;
        // The three requests are independent and their responses may arrive in any order.
        getNumType();
        getCarType();
        getScrap();
        ruleBean = SpUtil.getInstance().existKey(SP_Params.ruleData) ?
                (RuleBean) SpUtil.getInstance().getObject(SP_Params.ruleData) : null;
    }

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, BeforeAddBatchBean bean, int position) {
        // A holder that is never recycled stays with this row, so the listeners attached below,
        // which capture this row's bean and position, are not carried over to a different row.
        holder.setIsRecyclable(false);
        ImageView ivReduce = holder.getView(R.id.iv_reduce);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        EditText etNum = holder.getView(R.id.et_num);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvNumType = holder.getView(R.id.tv_num_type);
        EditText etBrand = holder.getView(R.id.et_brand);
        EditText etEngine = holder.getView(R.id.et_engine);
        TextView tvBaoFei = holder.getView(R.id.tv_baofei);
        EditText etImei = holder.getView(R.id.et_imei);
        RadioButton rbYes = holder.getView(R.id.rb_yes);
        RadioButton rbNo = holder.getView(R.id.rb_no);
        EditText etPrice = holder.getView(R.id.et_price);
        CheckBox cbPrice = holder.getView(R.id.cb_price);
        CheckBox cbNum = holder.getView(R.id.cb_car_num);
        TagFlowLayout tagLayout = holder.getView(R.id.tagLayout);
        EditText etRemark = holder.getView(R.id.et_remark);
        TextView tvNo = holder.getView(R.id.tv_no);

        // Rows are labelled from 1, so position 0 shows as vehicle 1.
        tvNo.setText("车辆" + (position + 1));
        cbNum.setChecked(bean.sysNumber);
        // sysNumber means the plate number is assigned by the system, so the field is locked while
        // it is set.
        etNum.setEnabled(!bean.sysNumber);
        // Ticking the box also clears the stored plate, so a value typed earlier is not submitted
        // alongside the system flag.
        cbNum.setOnClickListener(v -> {
            if (cbNum.isChecked()) {
                bean.sysNumber = true;
                etNum.setText("");
                bean.car_number = "";
                etNum.setEnabled(false);
            } else {
                bean.sysNumber = false;
                etNum.setEnabled(true);
            }
        });
        ivReduce.setOnClickListener(v -> {
            // With a callback registered, the minimum-row check below is skipped and the host
            // decides what to do.
            if (mListener != null) {
                mListener.onItemCallback(position, "reduce");
                return;
            }
            // At least one row is always kept. With a single row the click only shows a toast.
            if (mDatas.size() == 1) {
                UIUtils.showCenterToast("不能再减了~");
                return;
            }
            for (int i = mDatas.size() - 1; i >= 0; i--) {
                mDatas.remove(bean);
            }
            // The full list is rebound because every later row's label and position shift down by
            // one.
            notifyDataSetChanged();
        });
        // Only the last row shows the add icon, so new rows are always appended at the end.
        ivAdd.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        ivAdd.setOnClickListener(v -> {
            // Each new row starts with the same five part conditions, all with type 0 (unticked).
            // checkData later turns the ticked ones into the condition list.
            BeforeAddBatchBean batchBean = new BeforeAddBatchBean();
            List<TestBean> testBeans = new ArrayList<>();
            testBeans.add(new TestBean("车架", 0, 0));
            testBeans.add(new TestBean("发动机", 0, 0));
            testBeans.add(new TestBean("变速箱", 0, 0));
            testBeans.add(new TestBean("前后桥", 0, 0));
            testBeans.add(new TestBean("方向机", 0, 0));
            batchBean.beforeCondition = testBeans;
            mDatas.add(batchBean);
            notifyDataSetChanged();
        });
        // The field is filled before its watcher is attached in this pass, so the watcher only
        // copies later edits back into car_number.
        etNum.setText(bean.car_number);
        etNum.addTextChangedListener(new TextWatcher() {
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
        tvType.setText(bean.car_type_name);
        tvType.setOnClickListener(v -> {
            DropPopHelper dropPopHelper = new DropPopHelper(mActivity);
            // The popup reports an index, and both the id and the display name are read from
            // mCarTypeData at that index.
            dropPopHelper.setOnOneResultListener(position11 -> {
                bean.car_type_id = mCarTypeData.get(position11).id;
                bean.car_type_name = mCarTypeData.get(position11).car_type_name;
            });
            dropPopHelper.initCarTypePop(mContext, tvType, mCarTypeData);
        });
        tvNumType.setText(bean.num_type_name);
        tvNumType.setOnClickListener(v -> {
            DropPopHelper dropPopHelper = new DropPopHelper(mActivity);
            dropPopHelper.setOnOneResultListener(position12 -> {
                bean.num_type_id = mNumTypeData.get(position12).id;
                bean.num_type_name = mNumTypeData.get(position12).car_plate_name;
            });
            dropPopHelper.initNumTypePop(mContext, tvNumType, mNumTypeData);
        });
        etBrand.setText(bean.brand);
        etBrand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.brand = etBrand.getText().toString();
            }
        });
        etEngine.setText(bean.engine);
        etEngine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.engine = etEngine.getText().toString();
            }
        });
        tvBaoFei.setText(bean.scrap_name);
        tvBaoFei.setOnClickListener(v -> {
            DropPopHelper dropPopHelper = new DropPopHelper(mActivity);
            dropPopHelper.setOnOneResultListener(position13 -> {
                bean.scrap_id = mScrapData.get(position13).id;
                bean.scrap_name = mScrapData.get(position13).scrap_type_name;
            });
            dropPopHelper.initScrapTypePop(mActivity, tvBaoFei, mScrapData);
        });
        etImei.setText(bean.vin);
        etImei.addTextChangedListener(new TextWatcher() {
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
        // Ticking with a rule present fills the rule's price, locks the field and sets price_type
        // "1". Because the price watcher is already attached, bean.price is updated too. Any other
        // case unlocks the field and sets "0". For example, ticking when ruleBean is null leaves
        // the box ticked but price_type at "0".
        cbPrice.setOnClickListener(v -> {
            if (cbPrice.isChecked()) {
                if (ruleBean != null) {
                    etPrice.setText(ruleBean.pa_car_price);
                    etPrice.setEnabled(false);
                    bean.price_type = "1";
                    return;
                }
            }
            etPrice.setEnabled(true);
            bean.price_type = "0";
        });
        // Restores the checkbox and lock state from price_type on each bind, so a rebuilt row
        // keeps the fixed price.
        cbPrice.setChecked("1".equals(bean.price_type));
        etPrice.setEnabled(!cbPrice.isChecked());
        if (cbPrice.isChecked() && ruleBean != null) {
            etPrice.setText(ruleBean.pa_car_price);
        }
        etPrice.addTextChangedListener(new TextWatcher() {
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
        // is_jianxiao holds "1" or "0". A null or other value leaves both buttons unchecked until
        // the user picks one.
        rbYes.setChecked("1".equals(bean.is_jianxiao));
        rbNo.setChecked("0".equals(bean.is_jianxiao));
        rbYes.setOnClickListener(v -> {
            bean.is_jianxiao = "1";
        });
        rbNo.setOnClickListener(v -> {
            bean.is_jianxiao = "0";
        });
        // The tag views read the bean's own condition list. Type 0 draws the normal icon and dark
        // text, and type 1 draws the checked icon in the main colour.
        TagAdapter<TestBean> tagAdapter = new TagAdapter<TestBean>(bean.beforeCondition) {
            @Override
            public View getView(FlowLayout parent, int position, TestBean testBean) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.i_checkbox, parent, false);
                ImageView ivCheck = view1.findViewById(R.id.iv_check);
                TextView tvTag = view1.findViewById(R.id.tv_title);
                tvTag.setTextColor(mContext.getColor(bean.beforeCondition.get(position).getType() == 0 ?
                        R.color.textColor333 : R.color.main));
                ivCheck.setImageResource(bean.beforeCondition.get(position).getType() == 0 ?
                        R.drawable.img_cb_normal : R.drawable.img_cb_checked_main);
                tvTag.setText(bean.beforeCondition.get(position).getTitle());
                return view1;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener((view, position14, parent) -> {
            // Tapping flips the tag's type between 0 and 1 in the bean, and the redraw picks up
            // the new colour and icon.
            bean.beforeCondition.get(position14).setType(bean.beforeCondition.get(position14).getType() == 0 ? 1 : 0);
            tagLayout.getAdapter().notifyDataChanged();
            return false;
        });
        etRemark.setText(bean.remark);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.remark = etRemark.getText().toString();
            }
        });

    }

    /**
     * Forwards a row event to the registered callback and does nothing when none is set.
     */
    public void onClick(int position, String type) {
        if (mListener != null) {
            mListener.onItemCallback(position, type);
        }
    }

    /**
     * 提交前赋值
     */
    public String checkData() {
        // Returns the first error message found, or "" when every row passes, so callers treat an
        // empty result as valid. Rows are checked in order and earlier rows are already normalised
        // when a later row fails. For example, if row 1 passes and row 2 has sysNumber false with
        // no plate, row 1's fields are filled and the plate message is returned.
        if (mDatas.size() == 0) return "请添加车辆信息";
        for (int i = 0; i < mDatas.size(); i++) {
            // The plate and car type are required only when the number is not system-assigned.
            if (!mDatas.get(i).sysNumber) {
                String carNum = mDatas.get(i).car_number;
                if (!mDatas.get(i).sysNumber && TextUtils.isEmpty(carNum)) return "请输入车牌号";
                if (TextUtils.isEmpty(mDatas.get(i).car_type_id)) return "请选择车辆类型";
            }
            // Optional fields left null or empty are set to "", so the submitted beans carry empty
            // strings instead of nulls.
            if (TextUtils.isEmpty(mDatas.get(i).num_type_id)) mDatas.get(i).num_type_id = "";
            if (TextUtils.isEmpty(mDatas.get(i).brand)) mDatas.get(i).brand = "";
            if (TextUtils.isEmpty(mDatas.get(i).engine)) mDatas.get(i).engine = "";
            if (TextUtils.isEmpty(mDatas.get(i).scrap_id)) mDatas.get(i).scrap_id = "";
            if (TextUtils.isEmpty(mDatas.get(i).vin)) mDatas.get(i).vin = "";
            if (TextUtils.isEmpty(mDatas.get(i).price)) mDatas.get(i).price = "";
            if (TextUtils.isEmpty(mDatas.get(i).is_jianxiao)) mDatas.get(i).is_jianxiao = "";
            // The condition list is rebuilt from scratch on each call from the titles whose type
            // is 1. If only the frame and engine tags are ticked, it holds exactly those two
            // titles.
            List<String> strings = new ArrayList<>();
            for (int j = 0; j < mDatas.get(i).beforeCondition.size(); j++) {
                if (mDatas.get(i).beforeCondition.get(j).getType() == 1) {
                    strings.add(mDatas.get(i).beforeCondition.get(j).getTitle());
                }
            }
            mDatas.get(i).condition = strings;
            if (TextUtils.isEmpty(mDatas.get(i).remark)) mDatas.get(i).remark = "";
        }
        return "";
    }

    /**
     * 获取报废类型数据
     */
    private void getScrap() {
        CarRequest request = new CarRequest();
        request.getScrapType(mActivity, new MvpCallBack<HttpResult<List<ScrapBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ScrapBean>> listHttpResult, String message) {
                // A success replaces the whole list, and a failure leaves whatever the list held
                // before, which is empty after construction.
                mScrapData.clear();
                mScrapData.addAll(listHttpResult.data);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onFinally(boolean success, String message) {

            }
        });
    }

    /**
     * 获取车辆类型数据
     */
    private void getCarType() {
        CarRequest request = new CarRequest();
        request.getCarType(mActivity, new MvpCallBack<HttpResult<List<CarTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<CarTypeBean>> listHttpResult, String message) {
                // As with the scrap list, success replaces the car types, and popups opened later
                // see the new entries.
                mCarTypeData.clear();
                mCarTypeData.addAll(listHttpResult.data);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onFinally(boolean success, String message) {

            }
        });
    }

    /**
     * 获取号牌类型数据
     */
    private void getNumType() {
        BusinessRequest request = new BusinessRequest();
        request.getNumTypeDrop(mActivity, new MvpCallBack<HttpResult<List<NumTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<NumTypeBean>> listHttpResult, String message) {
                // The plate-type list comes from BusinessRequest rather than CarRequest but is
                // filled the same way, replacing the old contents on success.
                mNumTypeData.clear();
                mNumTypeData.addAll(listHttpResult.data);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onFinally(boolean success, String message) {

            }
        });
    }
}
