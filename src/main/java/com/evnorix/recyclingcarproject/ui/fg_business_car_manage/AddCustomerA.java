/*
 * Collects a new customer's name, phone, bank, account, a province/city/area choice and a street
 * address, then posts them through BusinessRequest.addCustomer. Region data is parsed from an
 * asset JSON on a background thread into mCityData. The pickers store positions in it as
 * selectProv, selectCity and selectArea, and choosing a higher level clears the levels below.
 * Submitting checks the fields in a fixed order and stops at the first gap. On success the screen
 * closes with RESULT_OK and no extras.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.util.ArrayList;
import java.util.List;

public class AddCustomerA extends BaseA {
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
     * The caller receives the result under Const.addCustomer.
     */
    public static void enterThis(Activity context) {
        Intent intent = new Intent(context, AddCustomerA.class);
        context.startActivityForResult(intent, Const.addCustomer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_add_customer);
        initView();

        new Thread() {
            @Override
            public void run() {
                super.run();
                handleCity();
            }
        }.start();
    }


    /**
     * Written by the parsing thread and read by click handlers on the UI thread, hence volatile.
     * The reference is replaced, not filled in place.
     */
    private volatile List<CityBean> mCityData = new ArrayList<>();

    private void handleCity() {
        //解析省市区数据
        String provinceJson = WUtils.getCitysFromAssets(baseContext);
        Gson gson = new Gson();
        mCityData = gson.fromJson(provinceJson, new TypeToken<List<CityBean>>() {
        }.getType());
        LogUtil.d("完成城市数据解析" + mCityData);
    }

    private void initView() {

        initTitle("客户添加");
        etCustomer = findViewById(R.id.et_customer);
        etTel = findViewById(R.id.et_tel);
        etBank = findViewById(R.id.et_bank);
        etAccount = findViewById(R.id.et_account);
        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_city);
        tvArea = findViewById(R.id.tv_area);
        etAddress = findViewById(R.id.et_address);
        tvSubmit = findViewById(R.id.tv_submit);

        tvProvince.setOnClickListener(v -> {

            // Each of the three pickers first checks that parsing has finished; until then a tap
            // does nothing.
            if (mCityData.size() == 0) {
                return;
            }

            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> {

                // A new province makes any existing city and area index point into the wrong
                // children list, so both are cleared along with their texts.
                selectProv = index;
                selectCity = -1;
                tvCity.setText("");
                selectArea = -1;
                tvArea.setText("");
            });
            helper.initProvincePop(baseContext, tvProvince, mCityData);
        });
        tvCity.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }

            if (selectProv == -1) {
                showToast("请先选择省");
                return;
            }

            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> {
                selectCity = index;
                selectArea = -1;
                tvArea.setText("");
            });
            helper.initCityPop(baseContext, tvCity, mCityData.get(selectProv).children);
        });
        tvArea.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }

            // An area needs a city, and a city can only be set after a province, so both indices
            // used below are valid here.
            if (selectCity == -1) {
                showToast("请先选择市");
                return;
            }

            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> selectArea = index);
            helper.initAreaPop(baseContext, tvArea, mCityData.get(selectProv).children.get(selectCity).children);

        });


        // The checks run in order: name, phone, bank, account, province, city, area, address. Only
        // the first failure is shown, and nothing is sent until all pass.
        tvSubmit.setOnClickListener(v -> {
            String customer = etCustomer.getText().toString();
            if (TextUtils.isEmpty(customer)) {
                showToast("请输入客户名称");
                return;
            }
            String tel = etTel.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                showToast("请输入联系电话");
                return;
            }
            String bank = etBank.getText().toString();
            if (TextUtils.isEmpty(bank)) {
                showToast("请输入开户行");
                return;
            }
            String account = etAccount.getText().toString();
            if (TextUtils.isEmpty(account)) {
                showToast("请输入收款账号");
                return;
            }

            if (selectProv == -1) {
                showToast("请选择省");
                return;
            }

            if (selectCity == -1) {
                showToast("请选择市");
                return;
            }

            if (selectArea == -1) {
                showToast("请选择区");
                return;
            }

            String address = etAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                showToast("请输入详细地址");
                return;
            }

            // The codes (value) of all three chosen levels are sent, not the labels shown on
            // screen; account is passed before bank to match addCustomer's parameter order.
            addCustomer(customer, tel, account, bank, mCityData.get(selectProv).value, mCityData.get(selectProv).children.get(selectCity).value, mCityData.get(selectProv).children.get(selectCity).children.get(selectArea).value, address);
        });

    }

    /**
     * -1 means not chosen; submission requires all three to be set.
     */
    private int selectProv = -1;
    private int selectCity = -1;
    private int selectArea = -1;


    private void addCustomer(String customer, String tel, String account, String bank, String province, String city, String area, String address) {
        new BusinessRequest().addCustomer(customer, tel, account, bank, province, city, area, address, "", this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // The server message is shown whether or not the call succeeded. On failure the
                // screen stays open so the user can retry.
                showToast(msg);

                if (isSuccess) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
