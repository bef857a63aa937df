/*
 * Collects one or more vehicle forms plus an optional customer block, then either posts everything
 * through BusinessRequest.addCar or hands it straight back to the caller. enterThis picks the
 * mode. When launched from CreateCarOrderA the customer block is hidden, and the add button
 * returns the car list and a CustomerListBean through setResult with no network call. Otherwise
 * the customer fields are validated and submitted, and the same extras are returned only on
 * success. Province, city and area are held as indices into mCityData, which a background thread
 * fills in onCreate. Picking an existing customer maps that customer's stored region values back
 * to those indices and locks the customer fields.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.AddCarTotalBean;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.CustomerListBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PostAddCarBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterAddCar;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.SoftKeyBoardListener;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddCarA extends BaseA {
    private MyRecyclerView recyclerView;
    /**
     * The same list instance is handed to AdapterAddCar in initView. The add handler turns every
     * entry into one PostAddCarBean, so each element here becomes one car in the request.
     */
    private List<AddCarTotalBean> mData = new ArrayList<>();
    private AdapterAddCar mAdapter;
    private TextView tvSelectCustomer;
    private EditText etCustomer;
    private EditText etTel;
    private EditText etBank;
    private EditText etAccount;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private EditText etAddress;
    private RadioButton rbYesCompany;
    private RadioButton rbNoCompany;
    private TextView tvCancel;
    private TextView tvAdd;
    private LinearLayout llCustomer;
    private MyScrollView scrollView;
    private LinearLayout llCustomerAme;

    /**
     * The mode comes from the caller's class: only a CreateCarOrderA caller gets
     * hide_customer=true. The result arrives in the caller's onActivityResult under Const.addCar.
     */
    public static void enterThis(Activity context, String customerId) {
        Intent intent = new Intent(context, AddCarA.class);
        intent.putExtra("id", customerId);
        boolean hideCustomer = context instanceof CreateCarOrderA;
        intent.putExtra("hide_customer", hideCustomer);

        context.startActivityForResult(intent, Const.addCar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_add_car);
        initTitle("添加车辆信息");
        initView();

        // The asset JSON is parsed off the UI thread. Until it finishes, mCityData is the empty
        // initial list and the province picker does nothing when tapped.
        new Thread() {
            @Override
            public void run() {
                super.run();
                handleCity();
            }
        }.start();

    }


    /**
     * Assigned on the parsing thread and read on the UI thread, hence volatile. handleCity swaps
     * in a whole new list rather than filling this one, so readers see either the empty list or
     * the parsed one.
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

    /**
     * Only y is applied; x is ignored and the outer scroll view is kept at horizontal offset 0.
     */
    public void scrollTo(int x, int y) {
        LogUtil.d("recyclerview滑动到y=" + y);
        scrollView.scrollTo(0, y);
    }

    private void initView() {
        // This overwrites the "" default of the field, and getStringExtra yields null when the
        // extra is absent.
        customerId = getIntent().getStringExtra("id");
        hideCustomer = getIntent().getBooleanExtra("hide_customer", false);

        recyclerView = findViewById(R.id.recyclerView);
        tvSelectCustomer = findViewById(R.id.tv_select_customer);
        etCustomer = findViewById(R.id.et_customer);
        etTel = findViewById(R.id.et_tel);
        etBank = findViewById(R.id.et_bank);
        etAccount = findViewById(R.id.et_account);
        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_city);
        tvArea = findViewById(R.id.tv_area);
        etAddress = findViewById(R.id.et_address);
        rbYesCompany = findViewById(R.id.rb_yes_company);
        rbNoCompany = findViewById(R.id.rb_no_company);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> finish());
        tvAdd = findViewById(R.id.tv_add);
        llCustomer = findViewById(R.id.ll_customer);
        scrollView = findViewById(R.id.scrollView);
        llCustomerAme = findViewById(R.id.ll_customer_ame);

        // Hiding this block also makes the add handler skip every customer check and leave the
        // region and is_company values empty.
        llCustomer.setVisibility(hideCustomer ? View.GONE : View.VISIBLE);

        tvProvince.setOnClickListener(v -> {
            // Data not parsed yet, so the tap is ignored without a message.
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            // The index is a position in mCityData. City and area are indices into this province's
            // children, so both must be cleared or they could point into the wrong list.
            helper.setOnOneResultListener(index -> {
                selectProv = index;
                // a new province invalidates the chosen city and area
                selectCity = -1;
                tvCity.setText("");
                selectArea = -1;
                tvArea.setText("");
            });
            helper.initProvincePop(baseContext, tvProvince, mCityData);
        });
        tvCity.setOnClickListener(v -> {
            // This is checked before the data-size guard. That order is harmless because
            // selectProv can only become non -1 after the data has loaded.
            if (selectProv == -1) {
                showToast("请先选择省");
                return;
            }
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> {
                selectCity = index;
                selectArea = -1;
                tvArea.setText("");
            });
            // The city list is the children of the chosen province, so selectCity indexes
            // mCityData.get(selectProv).children.
            helper.initCityPop(baseContext, tvCity, mCityData.get(selectProv).children);
        });
        tvArea.setOnClickListener(v -> {
            if (selectCity == -1) {
                showToast("请先选择市");
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> selectArea = index);
            // The area list is two levels down. selectArea is only meaningful together with the
            // current selectProv and selectCity.
            helper.initAreaPop(baseContext, tvArea, mCityData.get(selectProv).children.get(selectCity).children);
        });

        tvSelectCustomer.setOnClickListener(v -> {
            // The picked customer comes back in onActivityResult under Const.selectCustomer.
            SelectCustomerA.enterThis(baseContext, Const.selectCustomer, "customer");

        });

        etCustomer.setOnFocusChangeListener((v, hasFocus) -> {
            // The target offset is the car list height plus llCustomerAme height, which brings the
            // customer name field into view. It runs on both gaining and losing focus.
            scrollView.scrollTo(0, recyclerView.getHeight() + llCustomerAme.getHeight());
        });


        etCustomer.setOnClickListener(v -> {
            // A tap on a field that already has focus fires no focus change, so the same scroll is
            // repeated here.
            scrollView.scrollTo(0, recyclerView.getHeight() + llCustomerAme.getHeight());
        });

        // The screen starts with one car form whose five checklist entries all start at 0, 0.
        AddCarTotalBean bean = new AddCarTotalBean();

        List<TestBean> optionList = new ArrayList<>();

        optionList.add(new TestBean("车架", 0, 0));
        optionList.add(new TestBean("发动机", 0, 0));
        optionList.add(new TestBean("变速箱", 0, 0));
        optionList.add(new TestBean("前后桥", 0, 0));
        optionList.add(new TestBean("方向机", 0, 0));
        bean.optionList = optionList;
        mData.add(bean);


        mAdapter = new AdapterAddCar(this, mData);
        mAdapter.hideIntention = hideCustomer;
        // Any item click appends another blank car with the same five entries; position and item
        // are not used. notifyDataSetChanged redraws the whole list.
        mAdapter.setOnItemClickCallback((position, item) -> {
            AddCarTotalBean bea = new AddCarTotalBean();

            List<TestBean> optionLis = new ArrayList<>();

            optionLis.add(new TestBean("车架", 0, 0));
            optionLis.add(new TestBean("发动机", 0, 0));
            optionLis.add(new TestBean("变速箱", 0, 0));
            optionLis.add(new TestBean("前后桥", 0, 0));
            optionLis.add(new TestBean("方向机", 0, 0));
            bea.optionList = optionLis;
            mData.add(bea);
            mAdapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);


        tvAdd.setOnClickListener(v -> {
            // An empty or null message means every car form passed the adapter's checks; otherwise
            // the first message is shown and nothing is sent.
            String dataError = mAdapter.checkData();
            if (!TextUtils.isEmpty(dataError)) {
                showToast(dataError);
                return;
            }

            // These stay "" when the customer block is hidden, because only the branch below
            // assigns them.
            String prov = "", city = "", area = "";
            String customer_name = etCustomer.getText().toString();
            String phone = etTel.getText().toString();
            // bankNum holds the account number and bank_name holds the bank. They are later
            // stored in bank_num and bank_name respectively.
            String bankNum = etAccount.getText().toString();
            String bank_name = etBank.getText().toString();
            String address = etAddress.getText().toString();
            String is_company = "";

            if (!hideCustomer) {
                if (TextUtils.isEmpty(customer_name)) {
                    showToast("请输入客户名称");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入客户电话");
                    return;
                }


                // -1 maps to "", so a partial region is allowed. Example: a province is chosen but
                // no city, giving prov=value, city="" and area="". The city and area lookups only
                // run when their index is set, which also means every level above is set.
                prov = selectProv == -1 ? "" : mCityData.get(selectProv).value;
                city = selectCity == -1 ? "" : mCityData.get(selectProv).children.get(selectCity).value;
                area = selectArea == -1 ? "" : mCityData.get(selectProv).children.get(selectCity).children.get(selectArea).value;

                // One of the two radio buttons must be checked. A missing choice blocks submission
                // even when every other field is filled.
                if (!rbNoCompany.isChecked() && !rbYesCompany.isChecked()) {
                    showToast("请选择是否保存为收车单位");
                    return;
                }
                // "0" when "no" is checked, otherwise "1", which at this point means "yes" is
                // checked.
                is_company = rbNoCompany.isChecked() ? "0" : "1";
            }

            List<PostAddCarBean> carsList = new ArrayList<>();

            for (int i = 0; i < mData.size(); i++) {
                PostAddCarBean carBean = new PostAddCarBean();
                carBean.car_number = mData.get(i).car_number;
                carBean.car_type_id = mData.get(i).car_type_id;
                carBean.desire = mData.get(i).desire;
                // The request takes the id fields of the bean: number_type comes from
                // number_type_id and scrap_type from scrap_type_id.
                carBean.number_type = mData.get(i).number_type_id;
                carBean.brand_model = mData.get(i).brand_model;
                carBean.engine_number = mData.get(i).engine_number;
                carBean.scrap_type = mData.get(i).scrap_type_id;
                carBean.vin = mData.get(i).vin;
                carBean.is_jianxiao = mData.get(i).is_jianxiao;
                carBean.remarks = mData.get(i).remarks;
                carBean.condition = mData.get(i).condition;

                carsList.add(carBean);
            }
            String carsJson = new Gson().toJson(carsList);
            LogUtil.d("获取车辆信息json=" + carsJson);

            // In hidden mode nothing is sent. The result carries JSON of the full mData beans (not
            // carsJson), plus a customer bean whose region fields are "" and whose id is the one
            // passed in by enterThis.
            if (hideCustomer) {
                Intent intent = new Intent();
                intent.putExtra("json", new Gson().toJson(mData));

                CustomerListBean customerBean = new CustomerListBean();

                customerBean.address = address;
                customerBean.prov = prov;
                customerBean.city = city;
                customerBean.area = area;
                customerBean.customer_name = customer_name;
                customerBean.phone = phone;
                customerBean.bank_num = bankNum;
                customerBean.bank_name = bank_name;
                customerBean.id = customerId;

                intent.putExtra("customer", customerBean);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // bankNum is passed as account and bank_name as bank, matching the parameter order
                // of submit.
                submit(customer_name, phone, bankNum, bank_name, prov, city, area, address, is_company, carsJson, customerId);
            }
        });


        //软键盘监听工具
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.d("添加车辆页面软键盘弹出");
                // This public flag mirrors keyboard visibility, and the adapter is told about each
                // change as well.
                keyBoardShow = true;
                mAdapter.keyBoardShow();
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.d("添加车辆页面软键盘隐藏");
                keyBoardShow = false;
                mAdapter.keyBoardHide();
            }
        });


    }

    /**
     * onSuccess and onFailure do nothing; all handling is in onFinally. It toasts the server
     * message in both outcomes and, only on success, returns the same extras as hidden mode, so
     * the caller reads both paths the same way.
     */
    private void submit(String customer, String tel, String account, String bank, String prov, String city, String area, String address, String is_company, String carsJson, String customerId) {
        new BusinessRequest().addCar(customer, tel, account, bank, prov, city, area, address, is_company, carsJson, customerId, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                showToast(msg);
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("json", new Gson().toJson(mData));

                    CustomerListBean customerBean = new CustomerListBean();

                    customerBean.address = address;
                    customerBean.prov = prov;
                    customerBean.city = city;
                    customerBean.area = area;
                    customerBean.customer_name = customer;
                    customerBean.phone = tel;
                    customerBean.bank_num = account;
                    customerBean.bank_name = bank;
                    customerBean.id = customerId;

                    intent.putExtra("customer", customerBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private String customerId = "";
    private boolean hideCustomer = false;

    public boolean keyBoardShow = false;

    /**
     * -1 means nothing chosen. Each index is only valid while the level above is set; every path
     * that changes a level resets the levels below it.
     */
    private int selectProv = -1;
    private int selectCity = -1;
    private int selectArea = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled customer pick leaves the form unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == Const.selectCustomer) {

            // Objects.requireNonNull throws a NullPointerException if the result intent is null.
            // The customer arrives as a Serializable under "data".
            CustomerListBean bean = (CustomerListBean) Objects.requireNonNull(data).getSerializableExtra("data");
            LogUtil.d("选择客户返回信息" + bean);

            // The match is on value, the stored code, not on label. Example: if the customer's
            // prov equals the value at position 3, selectProv becomes 3 and the city and area are
            // cleared before being searched again.
            for (int i = 0; i < mCityData.size(); i++) {
                if (mCityData.get(i).value.equals(bean.prov)) {
                    LogUtil.d("查找到省份i=" + i + mCityData.get(i));
                    selectProv = i;
                    // a new province invalidates the chosen city and area
                    selectCity = -1;
                    tvCity.setText("");
                    selectArea = -1;
                    tvArea.setText("");
                    break;
                }
            }
            if (selectProv != -1) {
                // The city is searched only inside the matched province, and the area only inside
                // the matched city. A value that does not match leaves that level, and everything
                // below it, at -1.
                for (int j = 0; j < mCityData.get(selectProv).children.size(); j++) {
                    if (mCityData.get(selectProv).children.get(j).value.equals(bean.city)) {
                        LogUtil.d("查找到城市j=" + j + mCityData.get(selectProv).children.get(j));
                        selectCity = j;
                        break;
                    }
                }
                if (selectCity != -1) {
                    for (int k = 0; k < mCityData.get(selectProv).children.get(selectCity).children.size(); k++) {
                        if (mCityData.get(selectProv).children.get(selectCity).children.get(k).value.equals(bean.area)) {
                            LogUtil.d("查找到区县k=" + k + mCityData.get(selectProv).children.get(selectCity).children.get(k));
                            selectArea = k;
                            break;
                        }

                    }
                }
            }


            //在这个页面不可修改
            customerId = bean.id;
            etCustomer.setText(bean.customer_name);
            etCustomer.setEnabled(false);
            etTel.setText(bean.phone);
            etTel.setEnabled(false);
            etBank.setText(bean.bank_name);
            etBank.setEnabled(false);
            etAccount.setText(bean.bank_num);
            etAccount.setEnabled(false);
            if (selectProv != -1) {
                // The labels are shown, while value is what the add handler sends; each text is
                // only set when its index was found.
                tvProvince.setText(mCityData.get(selectProv).label);
                if (selectCity != -1) {
                    tvCity.setText(mCityData.get(selectProv).children.get(selectCity).label);
                    if (selectArea != -1) {
                        tvArea.setText(mCityData.get(selectProv).children.get(selectCity).children.get(selectArea).label);
                    }
                }
            }
            // The region pickers are locked too, so the indices found above are exactly what the
            // add handler sends.
            tvProvince.setEnabled(false);
            tvCity.setEnabled(false);
            tvArea.setEnabled(false);
            etAddress.setText(bean.address);
            etAddress.setEnabled(false);

            LogUtil.d("获取到选择客户信息" + customerId);
        }

    }
}
