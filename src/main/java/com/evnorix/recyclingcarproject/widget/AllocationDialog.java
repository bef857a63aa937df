/*
 * Bottom dialog that assigns a towing job either to an individual driver (type "1") or to a towing
 * company (type "2") with an optional driver and a fee. Companies are fetched as soon as the
 * dialog is initialised, and drivers are fetched on demand. Each list is kept twice with the same
 * indices: as full beans for the ids and as names for the DropPopHelper popup. The selectCompany
 * and selectDriver indices, -1 for none, link the popups to the submit handler, which checks the
 * chosen type and reports ids and fee through onAllocateResultListener before dismissing.
 */
package com.evnorix.recyclingcarproject.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.ScheduleCompanyBean;
import com.evnorix.recyclingcarproject.bean.ScheduleDriverBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.ScheduleRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterAllocationCost;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AllocationDialog extends BaseBottomDialog {
    private RadioButton rbPersonal;
    private RadioButton rbCompany;
    private TextView tvSelect;
    private TextView tvSubmit;
    private TextView tvCancel;
    private ImageView ivClose;
    private RoundedImageView ivDismiss;
    private LinearLayout llPersonal;
    private LinearLayout llCompany;
    private LinearLayout llCost;
    private TextView tvSelectCompany;
    private EditText etCost;
    private MyRecyclerView recyclerView;

    /**
     * Fee chips of the chosen company; at most one item has type 1, which marks it as selected.
     */
    private AdapterAllocationCost mAdapter;
    private List<TestBean> mData = new ArrayList<>();
    private List<String> mDriverData = new ArrayList<>();
    private List<ScheduleDriverBean> mDriverAllData = new ArrayList<>();
    /**
     * Indices into mDriverAllData and mCompanyAllData and their matching name lists, -1 meaning
     * nothing is picked. selectDriver is reset whenever the type or the company changes or a new
     * driver list arrives.
     */
    private int selectDriver = -1;
    private int selectCompany = -1;
    private Activity mActivity;
    private List<String> mCompanyData = new ArrayList<>();
    private List<ScheduleCompanyBean> mCompanyAllData = new ArrayList<>();

    public AllocationDialog(Activity context) {
        super(context);
        this.mActivity = context;
    }

    public interface onAllocateResultListener {

        /**
         * uid is the driver id and companyId the company id; any value not used for the chosen
         * type is passed as an empty string.
         */
        void onResult(String type, String uid, String companyId, String money);

    }

    private onAllocateResultListener mListener;

    public void setOnAllocateResultListener(onAllocateResultListener listener) {
        mListener = listener;
    }

    @Override
    protected void initDialog() {
        initView();
        // Loads the company list up front; if it is still empty, the company picker reloads it
        // instead of opening.
        getCompany();
    }

    private void initView() {
        ivDismiss = findViewById(R.id.iv_dismiss);
        ivClose = findViewById(R.id.iv_close);
        rbPersonal = findViewById(R.id.rb_personal);
        rbCompany = findViewById(R.id.rb_company);
        tvSelect = findViewById(R.id.tv_select);
        tvSubmit = findViewById(R.id.tv_submit);
        tvCancel = findViewById(R.id.tv_cancel);
        llPersonal = findViewById(R.id.ll_personal);
        llCompany = findViewById(R.id.ll_company);
        llCost = findViewById(R.id.ll_cost);
        tvSelectCompany = findViewById(R.id.tv_select_company);
        etCost = findViewById(R.id.et_cost);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new AdapterAllocationCost(getContext(), mData);
        // Tapping a chip marks only that item as selected and copies its title into the fee field
        // with the cursor at the end; the field stays editable, so a custom fee can replace it.
        mAdapter.setOnItemClickCallback((position, o) -> {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setType(i == position ? 1 : 0);
            }
            etCost.setText(mData.get(position).getTitle());
            etCost.setSelection(etCost.getText().length());
            mAdapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(mAdapter);
        tvSubmit.setOnClickListener(v -> {
            if (!rbPersonal.isChecked() && !rbCompany.isChecked()) {
                showToast("请选择拖车类型");
                return;
            }
            // Personal maps to "1" and company to "2". Each branch returns early with a toast on
            // missing input, so dismiss is reached only after a valid submission.
            String type = rbPersonal.isChecked() ? "1" : "2";
            switch (type) {
                case "2":
                    if (selectCompany == -1) {
                        showToast("请选择拖车公司");
                        return;
                    }
                    // Company jobs need a company and a non-empty fee, but the driver is optional
                    // and is sent as an empty id when none was picked.
                    String cost = etCost.getText().toString();
                    if (TextUtils.isEmpty(cost)) {
                        showToast("请选择或输入拖车费用");
                        return;
                    }
                    if (mListener != null) {
                        mListener.onResult(type, selectDriver == -1 ? "" : mDriverAllData.get(selectDriver).id, mCompanyAllData.get(selectCompany).id, cost);
                    }
                    break;
                case "1":
                    // Personal jobs need a driver; the company id and the fee go out empty.
                    if (selectDriver == -1) {
                        showToast("请选择司机");
                        return;
                    }
                    if (mListener != null) {
                        mListener.onResult(type, mDriverAllData.get(selectDriver).id, "", "");
                    }
                    break;
            }
            dismiss();
        });
        tvSelect.setOnClickListener(v -> getDriver());
        tvSelectCompany.setOnClickListener(v -> {
            // If the company fetch failed or returned nothing, a tap retries the request instead
            // of opening an empty popup, and the user has to tap again once it completes.
            if (mCompanyData.size() == 0) {
                getCompany();
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(mActivity);
            // Picking a company drops any driver chosen for the previous one, then rebuilds the
            // fee chips from that company's freight list with the first chip preselected. Example:
            // freight ["200","300"] gives two chips, the first one selected and the fee field set
            // to "200"; an empty freight list leaves the field blank.
            dropPopHelper.setOnOneResultListener(position -> {
                selectDriver = -1;
                tvSelect.setText("");
                selectCompany = position;
                mData.clear();
                for (int i = 0; i < mCompanyAllData.get(position).freight.size(); i++) {
                    TestBean testBean = new TestBean();
                    testBean.setTitle(mCompanyAllData.get(position).freight.get(i));
                    testBean.setType(i == 0 ? 1 : 0);
                    mData.add(testBean);
                }
                mAdapter.notifyDataSetChanged();
                etCost.setText(mData.isEmpty() ? "" : mData.get(0).getTitle());
                etCost.setSelection(etCost.getText().length());
                LogUtil.d("拖车运输费用mData=" + mData);
            });
            dropPopHelper.initOnePop(mActivity, tvSelectCompany, mCompanyData);
        });
        ivDismiss.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> dismiss());
        tvCancel.setOnClickListener(v -> dismiss());
        // Switching type shows or hides the company and fee rows and drops the driver choice,
        // since the driver list depends on the type; the chosen company index is kept.
        rbCompany.setOnClickListener(v -> {
            llCompany.setVisibility(View.VISIBLE);
            llCost.setVisibility(View.VISIBLE);
            selectDriver = -1;
            tvSelect.setText("");
        });
        rbPersonal.setOnClickListener(v -> {
            llCompany.setVisibility(View.GONE);
            llCost.setVisibility(View.GONE);
            selectDriver = -1;
            tvSelect.setText("");
        });
    }

    /**
     * Fetches drivers for the chosen company, or with an empty company id in personal mode, then
     * opens a picker under tvSelect; in company mode a company has to be picked first.
     */
    private void getDriver() {
        if (rbCompany.isChecked() && selectCompany == -1) {
            showToast("请先选择拖车公司");
            return;
        }
        new ScheduleRequest().getScheduleDriverList(rbCompany.isChecked() ? mCompanyAllData.get(selectCompany).id : "", null, new MvpCallBack<HttpResult<List<ScheduleDriverBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ScheduleDriverBean>> data, String msg) {
                // An empty result only shows a toast and leaves the previous list and selection
                // untouched.
                if (data.data.size() == 0) {
                    showToast("该拖车公司暂无司机");
                    return;
                }
                // Both lists are rebuilt in the same order, so a popup position indexes
                // mDriverAllData directly.
                mDriverAllData.clear();
                mDriverData.clear();
                selectDriver = -1;
                tvSelect.setText("");
                mDriverAllData.addAll(data.data);
                for (int i = 0; i < data.data.size(); i++) {
                    mDriverData.add(data.data.get(i).name);
                }
                DropPopHelper dropPopHelper = new DropPopHelper(mActivity);
                // Only the index is stored here; submit reads the driver's id from mDriverAllData
                // at that position.
                dropPopHelper.setOnOneResultListener(position -> {
                    selectDriver = position;
                });
                dropPopHelper.initOnePop(mActivity, tvSelect, mDriverData);
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Failures are reported here with the message passed to this callback; onFailure
                // itself does nothing.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Replaces the cached company beans and names together. A failure is silent and leaves the
     * previous lists, and if they are empty the company picker retries the request.
     */
    private void getCompany() {
        new ScheduleRequest().getScheduleCompanyList(null, new MvpCallBack<HttpResult<List<ScheduleCompanyBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ScheduleCompanyBean>> data, String msg) {
                mCompanyAllData.clear();
                mCompanyData.clear();
                mCompanyAllData.addAll(data.data);
                for (int i = 0; i < mCompanyAllData.size(); i++) {
                    mCompanyData.add(mCompanyAllData.get(i).name);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.d_allocation;
    }
}
