/*
 * Customer-entry form opened through enterThis with no extras, so every field starts empty.
 * initView sets the title, binds the text fields and the province, city and area labels, and gives
 * the confirm button and each of the three labels a click listener that shows a toast with its
 * label.
 */
package com.evnorix.recyclingcarproject.ui.fg_collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;

public class CustomerAddA extends BaseA {


    private EditText etCustomer;
    private EditText etTel;
    private EditText etBank;
    private EditText etAccount;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private TextView tvAdd;
    private EditText etAddress;

    /**
     * 启动
     */
    public static void enterThis(Context mC) {
        // Starts the activity from any Context without extras, so nothing needs to be read back in
        // onCreate.
        Intent intent = new Intent(mC, CustomerAddA.class);
        mC.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches this content view.
        setContentView(R.layout.a_customer_add);
        initView();
    }

    private void initView() {
        initTitle("客户添加");
        etCustomer = (EditText) findViewById(R.id.et_customer);
        etTel = (EditText) findViewById(R.id.et_tel);
        etBank = (EditText) findViewById(R.id.et_bank);
        etAccount = (EditText) findViewById(R.id.et_account);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvArea = (TextView) findViewById(R.id.tv_area);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(v -> {
            showToast("确定创建");
        });
        tvProvince.setOnClickListener(v -> {
            showToast("省");
        });
        tvCity.setOnClickListener(v -> {
            showToast("市");
        });
        tvArea.setOnClickListener(v -> {
            showToast("区");
        });
    }
}
