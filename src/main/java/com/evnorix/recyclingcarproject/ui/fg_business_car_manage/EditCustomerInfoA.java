/*
 * Shows a form for a customer's name, phone, bank, account number, province, city, district and
 * street address, and submits it through BusinessRequest.addCustomer. The screen is started for a
 * result with an optional CarDetailBean. When the bean is present, its text fields prefill the
 * form, and its region codes are matched against a city tree that is parsed from assets on a
 * background thread. The three region pickers are chained: each level's index selects the child
 * list for the next level, and changing a level clears the levels below it. A successful submit
 * sets RESULT_OK and closes the screen.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 编辑客户信息
 */

public class EditCustomerInfoA extends BaseA {

    private TextView tvSelectCustomer;
    private EditText etCustomer;
    private EditText etTel;
    private EditText etBank;
    private EditText etAccount;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private EditText etAddress;
    private TextView tvSubmit;

    /**
     * Region tree that handleCity parses on a worker thread. It starts empty and is replaced as a
     * whole, so each picker click returns early while its size is still 0.
     */
    private volatile List<CityBean> mCityData = new ArrayList<>();
    /**
     * Indices into mCityData, its children and their children, where -1 means nothing is chosen.
     * They are valid only as a chain: selectCity indexes the children of selectPro, and selectArea
     * indexes the children of that city.
     */
    private int selectPro = -1;
    private int selectCity = -1;
    private int selectArea = -1;
    private CarDetailBean mBean;

    /**
     * Passes the bean as the "bean" extra and starts for Const.requestCode. initData reads the
     * bean back; a null bean gives an empty form whose submit sends an empty customer id.
     */
    public static void enterThis(Activity activity, CarDetailBean bean) {
        Intent intent = new Intent(activity, EditCustomerInfoA.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_edit_customer_info);
        initTitle("客户编辑");
        initView();
        initData();
    }

    private void initView() {
        tvSelectCustomer = (TextView) findViewById(R.id.tv_select_customer);
        etCustomer = (EditText) findViewById(R.id.et_customer);
        etTel = (EditText) findViewById(R.id.et_tel);
        etBank = (EditText) findViewById(R.id.et_bank);
        etAccount = (EditText) findViewById(R.id.et_account);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvArea = (TextView) findViewById(R.id.tv_area);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        //省
        tvProvince.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            // Picking a province invalidates the lower indices, because they pointed into the
            // previous province's child lists. For example, city 0 under province 2 would name a
            // different city under province 5.
            dropPopHelper.setOnOneResultListener(index -> {
                selectPro = index;
                tvProvince.setText(mCityData.get(index).label);
                selectCity = -1;
                tvCity.setText("");
                selectArea = -1;
                tvArea.setText("");
            });
            dropPopHelper.initProvincePop(baseContext, tvProvince, mCityData);
        });
        //市
        tvCity.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            // The city list comes from the chosen province, so it cannot open before a province is
            // picked.
            if (selectPro == -1) {
                showToast("请先选择省");
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                selectCity = index;
                tvCity.setText(mCityData.get(selectPro).children.get(selectCity).label);
                selectArea = -1;
                tvArea.setText("");
            });
            dropPopHelper.initCityPop(baseContext, tvCity, mCityData.get(selectPro).children);
        });
        //区
        tvArea.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            // Only selectCity is checked, because it can be set only after a province and a
            // province change resets it.
            if (selectCity == -1) {
                showToast("请先选择市");
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                selectArea = index;
                tvArea.setText(mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).label);
            });
            dropPopHelper.initAreaPop(baseContext, tvArea, mCityData.get(selectPro).children.get(selectCity).children);
        });
        //提交
        tvSubmit.setOnClickListener(view -> {
            //客户名称
            String customer = etCustomer.getText().toString();
            // Each check stops at the first missing value and shows a toast naming it. All eight
            // values must be present before submit runs.
            if (TextUtils.isEmpty(customer)) {
                showToast("请输入客户名称");
                return;
            }
            //联系方式
            String tel = etTel.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                showToast("请输入手机号");
                return;
            }
            //开户行
            String bank = etBank.getText().toString();
            if (TextUtils.isEmpty(bank)) {
                showToast("请输入开户行");
                return;
            }
            //银行账号
            String account = etAccount.getText().toString();
            if (TextUtils.isEmpty(account)) {
                showToast("请输入收款账号");
                return;
            }
            //省
            if (selectPro == -1) {
                showToast("请选择省");
                return;
            }
            //市
            if (selectCity == -1) {
                showToast("请选择市");
                return;
            }
            //区
            if (selectArea == -1) {
                showToast("请选择区");
                return;
            }
            //详细地址
            String address = etAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                showToast("请输入详细地址");
                return;
            }
            // The region is sent as the value codes of the chosen nodes, not as the displayed
            // labels.
            submit(tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, customer);
        });
    }

    private void submit(String tel, String account, String bank, String prov, String city, String area, String address, String customer) {
        // The customer id is "" without a bean. Otherwise it is customer_id, falling back to id
        // when customer_id is empty; for example, customer_id "" and id "42" sends "42".
        new BusinessRequest().addCustomer(customer, tel, account, bank, prov, city, area, address, mBean == null ? "" : TextUtils.isEmpty(mBean.customer_id) ? mBean.id : mBean.customer_id, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult t, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {
            }

            // Only onFinally acts. It shows the server message as a toast either way and, on
            // success, reports RESULT_OK to the caller and closes.
            @Override
            public void onFinally(boolean isSuccess, String msg) {
                showToast(msg);
                if (isSuccess) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void initData() {
        //客户数据
        mBean = (CarDetailBean) getIntent().getSerializableExtra("bean");
        // Both branches parse the city data off the UI thread. Only the edit branch fills the text
        // fields first; the region labels are filled later by handleCity.
        if (mBean == null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    handleCity();
                }
            }.start();
        } else {
            etCustomer.setText(mBean.customer_name);
            etTel.setText(mBean.phone);
            etBank.setText(mBean.bank_name);
            etAccount.setText(mBean.bank_num);
            etAddress.setText(mBean.address);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    handleCity();
                }
            }.start();
        }
    }

    /**
     * 解析城市数据
     */
    private void handleCity() {
        String json = WUtils.getCitysFromAssets(baseContext);
        Type type = new TypeToken<List<CityBean>>() {
        }.getType();
        // Replacing the list ends the early returns in the picker handlers. Without a bean there
        // is nothing to match, so parsing is all that happens.
        mCityData = new Gson().fromJson(json, type);
        if (mBean == null) {
            return;
        }
        // These may be null, in which case nothing matches. Matching is by value code and
        // stops at the first hit.
        String prov = mBean.prov;
        String city = mBean.city;
        String area = mBean.area;
        for (int i = 0; i < mCityData.size(); i++) {
            if (prov != null && prov.equals(mCityData.get(i).value)) {
                selectPro = i;
                break;
            }
        }
        // Each level is searched only within the node matched above it. A miss leaves that index
        // and the ones below at -1 and stops, so the labels are shown only when all three codes
        // match.
        if (selectPro == -1) {
            return;
        }
        for (int i = 0; i < mCityData.get(selectPro).children.size(); i++) {
            if (city != null && city.equals(mCityData.get(selectPro).children.get(i).value)) {
                selectCity = i;
                break;
            }
        }
        if (selectCity == -1) {
            return;
        }
        for (int i = 0; i < mCityData.get(selectPro).children.get(selectCity).children.size(); i++) {
            if (area != null && area.equals(mCityData.get(selectPro).children.get(selectCity).children.get(i).value)) {
                selectArea = i;
                break;
            }
        }
        if (selectArea == -1) {
            return;
        }
        // Widgets must be updated on the UI thread, so the three labels are posted there from this
        // worker thread.
        runOnUiThread(() -> {
            tvProvince.setText(mCityData.get(selectPro).label);
            tvCity.setText(mCityData.get(selectPro).children.get(selectCity).label);
            tvArea.setText(mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).label);
        });
        LogUtil.d("完成城市数据解析" + mCityData);
    }
}
