/*
 * Creates or edits a sales unit. enterThis passes an optional UnitDetailBean (null means create)
 * and a type code. onCreate binds the views and initData fills the title and text fields from the
 * bean. A background thread then parses the region JSON from assets into mCityData, a three-level
 * province, city and area tree. When editing, that thread posts showRegion to the UI thread to
 * preselect the saved region. The indexes selectProv, selectCity and selectArea are shared by the
 * three pickers and the submit button, and each picker clears the levels below it. Submit checks
 * every field and sends the region codes, and on success it posts a refresh event and closes.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_unit;

import android.content.Context;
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
import com.evnorix.recyclingcarproject.bean.UnitDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建或编辑销售单位
 */
public class EditSaleUnitA extends BaseA {
    private EditText etCompany;
    private EditText etContact;
    private EditText etTel;
    private TextView tvProvince;
    private TextView tvCity;
    /**
     * Index into mCityData of the chosen province; -1 means none chosen yet.
     */
    private int selectProv = -1;
    private TextView tvArea;
    private EditText etAddress;
    private TextView tvSubmit;
    /**
     * Index into the chosen province's children; -1 means none, and it is reset whenever the
     * province changes.
     */
    private int selectCity = -1;
    /**
     * Starts empty and is replaced by the background parse; the pickers return early while it is
     * still empty.
     */
    private volatile List<CityBean> mCityData = new ArrayList<>();
    /**
     * Index into the chosen city's children; -1 means none.
     */
    private int selectArea = -1;
    /**
     * Null in create mode; when set, it fills the form and supplies the id sent on submit.
     */
    private UnitDetailBean mBean;
    /**
     * Picks the type name in the title and is sent with the request.
     */
    private String type;

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra in
     * initData.
     */
    public static void enterThis(Context context, UnitDetailBean bean, String type) {
        Intent intent = new Intent(context, EditSaleUnitA.class);
        intent.putExtra("bean", bean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_edit_sale_unit);
        initView();
        initData();
        // The thread starts after initData, so mBean is already set when handleCity checks it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                handleCity();
            }
        }.start();
    }

    private void handleCity() {
        String cityJson = WUtils.getCitysFromAssets(baseContext);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<CityBean> type for Gson.
        Type type = new TypeToken<List<CityBean>>() {
        }.getType();
        mCityData = gson.fromJson(cityJson, type);
        // Create mode has no saved region to show.
        if (mBean == null) return;
        // showRegion writes to views, so it is posted to the UI thread.
        runOnUiThread(this::showRegion);
    }

    /** Sets the saved region and address into the views; runs on the UI thread. */
    private void showRegion() {
        //取出省
        for (int i = 0; i < mCityData.size(); i++) {
            // Matches on the stored code (value) but displays the label. Each level is searched
            // only inside the children of the previous match.
            if (mCityData.get(i).value.equals(mBean.addr_json.prov)) {
                selectProv = i;
                break;
            }
        }
        // The search stops at the first level with no match, which leaves the lower indexes at -1
        // and their views empty. For example, if the province matches at index 5 but the city does
        // not match, only the province text is filled.
        if (selectProv == -1) return;
        tvProvince.setText(mCityData.get(selectProv).label);
        //取出市
        for (int i = 0; i < mCityData.get(selectProv).children.size(); i++) {
            if (mCityData.get(selectProv).children.get(i).value.equals(mBean.addr_json.city)) {
                selectCity = i;
                break;
            }
        }
        if (selectCity == -1) return;
        tvCity.setText(mCityData.get(selectProv).children.get(selectCity).label);
        //取出区
        for (int i = 0; i < mCityData.get(selectProv).children.get(selectCity).children.size(); i++) {
            if (mCityData.get(selectProv).children.get(selectCity).children.get(i).value.equals(mBean.addr_json.area)) {
                selectArea = i;
                break;
            }
        }
        // The detailed address is filled only when all three levels matched.
        if (selectArea == -1) return;
        tvArea.setText(mCityData.get(selectProv).children.get(selectCity).children.get(selectArea).label);

        //详细地址
        etAddress.setText(mBean.addr_json.address);
    }

    private void initView() {
        etCompany = findViewById(R.id.et_company);
        etContact = findViewById(R.id.et_contact);
        etTel = findViewById(R.id.et_tel);
        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_city);
        tvArea = findViewById(R.id.tv_area);
        etAddress = findViewById(R.id.et_address);
        tvSubmit = findViewById(R.id.tv_submit);

        tvProvince.setOnClickListener(view -> {
            // Taps are ignored until the background parse has filled mCityData.
            if (mCityData.size() == 0) return;
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> {
                // Changing the province clears city and area, because their old indexes point into
                // another province's children.
                selectProv = index;
                selectCity = -1;
                tvCity.setText("");
                selectArea = -1;
                tvArea.setText("");
            });
            helper.initProvincePop(baseContext, tvProvince, mCityData);
        });
        tvCity.setOnClickListener(view -> {
            if (mCityData.size() == 0) return;
            // The city list comes from the selected province, so a province has to be chosen
            // first.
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
        tvArea.setOnClickListener(view -> {
            if (mCityData.size() == 0) return;
            // The area list comes from the selected city, so a city has to be chosen first.
            if (selectCity == -1) {
                showToast("请先选择市");
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> {
                selectArea = index;
            });
            helper.initAreaPop(baseContext, tvArea, mCityData.get(selectProv).children.get(selectCity).children);
        });

        // The checks run top to bottom, and the first empty field shows its own toast and stops
        // the submit.
        tvSubmit.setOnClickListener(view -> {
            String company = etCompany.getText().toString();
            if (TextUtils.isEmpty(company)) {
                showToast("请输入单位名称");
                return;
            }
            String contact = etContact.getText().toString();
            if (TextUtils.isEmpty(contact)) {
                showToast("请输入联系人");
                return;
            }
            String tel = etTel.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                showToast("请输入电话号码");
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
            // Sends the region codes (value), not the labels shown to the user.
            submit(company, contact, tel,
                    mCityData.get(selectProv).value, mCityData.get(selectProv).children.get(selectCity).value,
                    mCityData.get(selectProv).children.get(selectCity).children.get(selectArea).value, address);
        });
    }

    private void initData() {
        mBean = (UnitDetailBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        String typeName = "";
        // Prefixing "" turns a null type into "null", so the switch does not throw; any unknown
        // code leaves typeName empty.
        switch ("" + type) {
            case "1":
                typeName = "拆车件";
                break;
            case "2":
                typeName = "整钢";
                break;
            case "3":
                typeName = "固废";
                break;
        }
        // The title and button text switch between create and edit wording depending on whether a
        // bean was passed.
        initTitle((mBean == null ? "添加" : "编辑") + typeName + "销售单位");
        tvSubmit.setText("确定" + (mBean == null ? "创建" : "编辑"));

        if (mBean == null) return;
        etCompany.setText(mBean.company_name);
        etContact.setText(mBean.name);
        etTel.setText(mBean.phone);
    }

    private void submit(String company, String contact, String tel
            , String prov, String city, String area, String address) {
        SalesRequest mRequest = new SalesRequest();
        mRequest.editSaleUnit(company, contact, tel, prov, city, area, address
                , mBean == null ? "" : mBean.id, type,this, new MvpCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result, String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onFinally(boolean success, String msg) {
                        // The server message is shown on success and on failure alike.
                        showToast(msg);
                        if (success) {
                            // Posts the plain string "refreshSaleUnit" so EventBus subscribers can
                            // reload, then returns RESULT_OK and closes the screen.
                            EventBus.getDefault().post("refreshSaleUnit");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
