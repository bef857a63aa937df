/*
 * Screen that collects a customer, a region, an order mode, a pickup method, an optional
 * introducer, a list of cars and up to six photos, then checks them and posts one car order
 * through BusinessRequest.addCarOrder. The car list mCarData is shared with AdapterCreateOrderCar
 * and is filled from the detail fetched at start, from blank rows added in the list, and from the
 * car-picker, add-car and batch screens whose results arrive in onActivityResult. The region
 * pickers index into mCityData, which a worker thread parses from assets and hands to the UI
 * thread. An introducer fee typed as one total is split evenly across the listed cars. When photos
 * exist they are uploaded first and their names travel with the order; a successful order posts a
 * refresh event, returns RESULT_OK and closes the screen.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.AddBatchBean;
import com.evnorix.recyclingcarproject.bean.AddCarTotalBean;
import com.evnorix.recyclingcarproject.bean.BeforeBusinessCarDetailBean;
import com.evnorix.recyclingcarproject.bean.BusinessCarDetailBean;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.CustomerListBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PostCreateOrderBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCreateOrderCar;
import com.evnorix.recyclingcarproject.ui.adapter.PictureAdapter;
import com.evnorix.recyclingcarproject.ui.fg_order.AddBatchA;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.GetFilePathFromUri;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.UploadUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收车订单-创建收车订单
 */
public class CreateCarOrderA extends BaseA {
    /**
     * Customer picked on the select-customer screen. It is assigned before its region is checked,
     * so it is kept even when that check rejects it, and its id is then passed to AddCarA.
     */
    private CustomerListBean mCustomerBean;
    private RadioButton rbYesCompany, rbNoCompany, yesIntroducerPrice, noIntroducerPrice, rbYesCompanyIntroducer, rbNoCompanyIntroducer;//是否保存为收车单位
    /**
     * Settlement choice for order mode "2": rbSingle sends "1" and anything else sends "2". The
     * value is sent in both modes.
     */
    private RadioButton rbSingle, rbComplete;
    /**
     * Sections whose visibility carries state: the fee split and new cars read llAddIntroducer's
     * visibility to decide whether a car carries an introducer fee.
     */
    private LinearLayout llOrder, llAddCar, llAddBatch, llCar, llLiftWay, llBatchLift, llLiftAddressLayout, llLiftAddress, llAddIntroducer,
            introducerLayout, introductionFeeLayout;
    private EditText etCustomer, etTel, etBank, etAccount, etAddress, etIntroducer, etTelIntroducer, etBankIntroducer,
            etAccountIntroducer, etTiAddress, etPrice, etWeight, etContractPrice, etBatchRice, etBatchRicePrice, etBatchAddress;
    private TextView tvProvince, tvCity, tvArea, tvLiftWay, tvOrderType, tvAddBatch, tvBatchLiftWay, tvBatchProvince, tvBatchCity, tvBatchArea,
            tvShowTitle, tvCreate, tvSelectCar, tvSelectIntroducer, tvTiArea, tvTiCity, tvTiProvince, tvSelectCustomer;
    private RelativeLayout rlAddCar;
    /**
     * recyclerView shows the photos through mAdapter; rvCar shows mCarData through mCarAdapter.
     */
    private MyRecyclerView recyclerView, rvCar;

    private PictureAdapter mAdapter;
    private AdapterCreateOrderCar mCarAdapter;

    /**
     * The same list instance is handed to mCarAdapter, so every add, remove or fee change here
     * must be followed by notifyDataSetChanged for the rows to match.
     */
    private List<BeforeBusinessCarDetailBean> mCarData = new ArrayList<>();

    private String orderType, liftType = "", carId, pageStatus, customerId;//收车类型（1：常规收车，2：订单收车）,提车方式（1：客户送达，2：司机提回）

    /**
     * Empty until the worker thread's parse is posted to the UI thread; the province, city and
     * area pickers of the customer section return early while it is empty.
     */
    private List<CityBean> mCityData = new ArrayList<>();
    /**
     * Indices into mCityData for three independent region choices: customer, regular-mode pickup
     * and batch-mode pickup. -1 means nothing is chosen; picking a province resets its city and
     * area to -1, and picking a city resets its area.
     */
    private int selectPro = -1, selectCity = -1, selectArea = -1, selectTiProv = -1, selectTiCity = -1, selectTiArea = -1,
            selectBatchProv = -1, selectBatchCity = -1, selectBatchArea = -1;

    /**
     * Detail loaded by getDetail; handleCity reads its prov, city and area on a worker thread to
     * preselect the customer region.
     */
    private CarDetailBean mBean;

    /**
     * Puts the car id and page status as extras; initView reads them back as carId and pageStatus.
     */
    public static void enterThis(Activity mActivity, String id, String status) {
        Intent intent = new Intent(mActivity, CreateCarOrderA.class);
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        // Opened for result with request code 992 (Const.createCarOrder). The caller gets RESULT_OK only after a
        // successful create.
        mActivity.startActivityForResult(intent, Const.createCarOrder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the check below, because it is what reads carId and pageStatus
        // from the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_create_car_order);
        initView();
        // With neither an id nor a status the city list is parsed at once; otherwise getDetail's
        // success handler starts the parse after mBean is set, so the region labels can be matched
        // to the detail.
        if (TextUtils.isEmpty(carId) && TextUtils.isEmpty(pageStatus)) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    handleCity();
                }
            };
            thread.start();
        }
        // Runs in both cases, even with no id; a failed fetch is ignored and leaves the form
        // empty.
        getDetail();
    }

    /**
     * Receives String events; only the one below is acted on.
     */
    @Subscribe
    public void getMsg(String msg) {
        if ("refreshCreateOrderCatIntroductionFee".equals(msg)) {
            //设置车辆每辆车介绍费
            float totalFee = 0;
            for (BeforeBusinessCarDetailBean bean : mCarData) {
                if (TextUtils.isEmpty(bean.introductionFee)) {
                    bean.introductionFee = "0.00";
                }
                totalFee = totalFee + Float.parseFloat(bean.introductionFee);
            }
            // String.valueOf(float) gives the plain float text, not two decimals. Because the
            // field's watcher only re-splits while the field has focus, this programmatic setText
            // normally leaves the per-car fees as they are.
            etBatchRicePrice.setText(String.valueOf(totalFee));
        }
    }

    /**
     * Runs on a worker thread. The parsed list, the indices and the labels are written on the UI
     * thread. With no mBean it just loads the list. Province, city and area are matched by
     * value, one level at a time. The first level with no match stops the search, and no index
     * or label changes.
     */
    private void handleCity() {
        String json = WUtils.getCitysFromAssets(baseContext);
        List<CityBean> cityData = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
        }.getType());
        // The list is published on the UI thread because the pickers read mCityData there; the
        // local cityData is still used below for the lookup.
        runOnUiThread(() -> mCityData = cityData);
        if (mBean == null) {
            return;
        }
        String prov = mBean.prov;
        String city = mBean.city;
        String area = mBean.area;
        int proIndex = -1, cityIndex = -1, areaIndex = -1;
        for (int i = 0; i < cityData.size(); i++) {
            if (prov != null && prov.equals(cityData.get(i).value)) {
                proIndex = i;
                break;
            }
        }
        if (proIndex == -1) {
            return;
        }
        for (int i = 0; i < cityData.get(proIndex).children.size(); i++) {
            if (city != null && city.equals(cityData.get(proIndex).children.get(i).value)) {
                cityIndex = i;
                break;
            }
        }
        if (cityIndex == -1) {
            return;
        }
        for (int i = 0; i < cityData.get(proIndex).children.get(cityIndex).children.size(); i++) {
            if (area != null && area.equals(cityData.get(proIndex).children.get(cityIndex).children.get(i).value)) {
                areaIndex = i;
                break;
            }
        }
        if (areaIndex == -1) {
            return;
        }
        // Copies into final locals so the UI-thread lambda can capture them; all three indices and
        // labels are set together, after every level has matched.
        final int pro = proIndex, cit = cityIndex, are = areaIndex;
        runOnUiThread(() -> {
            selectPro = pro;
            selectCity = cit;
            selectArea = are;
            tvProvince.setText(cityData.get(pro).label);
            tvCity.setText(cityData.get(pro).children.get(cit).label);
            tvArea.setText(cityData.get(pro).children.get(cit).children.get(are).label);
        });

        LogUtil.d("完成城市数据解析,selectPro=" + pro + ",selectCity=" + cit + ",selectArea=" + are);

    }

    /** The introducer fee total typed in its field; empty or unreadable text counts as 0.00. */
    private float typedIntroductionFee() {
        String introductionFeeStr = etBatchRicePrice.getText().toString().trim();
        try {
            // Negative text passes through, e.g. "-5" gives -5.0; getCarList and the add-car
            // result clamp such values to 0, while the even split uses it as typed.
            return Float.parseFloat(TextUtils.isEmpty(introductionFeeStr) ? "0.00" : introductionFeeStr);
        } catch (NumberFormatException e) {
            return 0.00f;
        }
    }

    /**
     * 设置车辆介绍费列表刷新
     */
    private void setCarIntroductionFeeListRefresh() {
        // The total is split only while the introducer section is shown. Otherwise every car gets
        // "0.00" and is flagged as having no fee. Empty or unparsable field text counts as 0.00.
        // Example: 100 over 3 cars gives "33.33" each, formatted with two
        // decimals.
        if (mCarData.size() > 0) {
            // llAddIntroducer is hidden in order mode "2" and when "no fee" is chosen, so either
            // of these zeroes every car's fee.
            if (llAddIntroducer.getVisibility() == View.VISIBLE) {
                float introductionFee = typedIntroductionFee();

                //均等份介绍费
                String resultFee = new DecimalFormat("#0.00").format(introductionFee / mCarData.size());
                for (BeforeBusinessCarDetailBean bean : mCarData) {
                    bean.introductionFee = resultFee;
                    bean.isIntroductionFee = true;
                }
            } else {
                //介绍费为0
                for (BeforeBusinessCarDetailBean bean : mCarData) {
                    bean.introductionFee = "0.00";
                    bean.isIntroductionFee = false;
                }
            }
        }
        // Runs even with an empty list, so the adapter is refreshed on every call.
        mCarAdapter.notifyDataSetChanged();
    }

    private void initView() {
        initTitle("创建收车订单");
        // Either extra may be null when the screen is opened without it; TextUtils.isEmpty in
        // onCreate treats null like "".
        carId = getIntent().getStringExtra("id");
        pageStatus = getIntent().getStringExtra("status");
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

        tvOrderType = findViewById(R.id.tv_order_type);
        llLiftWay = findViewById(R.id.ll_lift_way);
        tvLiftWay = findViewById(R.id.tv_lift_way);
        llLiftAddress = findViewById(R.id.ll_lift_address);
        llLiftAddressLayout = findViewById(R.id.ll_lift_address_layout);

        introducerLayout = findViewById(R.id.introducer_layout);
        llAddIntroducer = findViewById(R.id.ll_add_introducer);
        introductionFeeLayout = findViewById(R.id.introduction_fee_layout);
        etBatchRicePrice = findViewById(R.id.et_batch_rice_price);
        etIntroducer = findViewById(R.id.et_introducer);
        etTelIntroducer = findViewById(R.id.et_tel_introducer);
        etBankIntroducer = findViewById(R.id.et_bank_introducer);
        etAccountIntroducer = findViewById(R.id.et_account_introducer);

        tvSelectIntroducer = findViewById(R.id.tv_select_introducer);
        yesIntroducerPrice = findViewById(R.id.rb_yes_company_introducer_price);
        noIntroducerPrice = findViewById(R.id.rb_no_company_introducer_price);
        rbYesCompanyIntroducer = findViewById(R.id.rb_yes_company_introducer);
        rbNoCompanyIntroducer = findViewById(R.id.rb_no_company_introducer);

        tvTiProvince = findViewById(R.id.tv_ti_province);
        tvTiCity = findViewById(R.id.tv_ti_city);
        tvTiArea = findViewById(R.id.tv_ti_area);
        etTiAddress = findViewById(R.id.et_ti_address);

        llOrder = findViewById(R.id.ll_order);
        etPrice = findViewById(R.id.et_price);
        etWeight = findViewById(R.id.et_weight);
        etContractPrice = findViewById(R.id.et_contract_price);
        etBatchRice = findViewById(R.id.et_batch_rice);
        rbSingle = findViewById(R.id.rb_single);
        rbComplete = findViewById(R.id.rb_complete);

        llAddCar = findViewById(R.id.ll_add_car);
        tvSelectCar = findViewById(R.id.tv_select_car);
        rlAddCar = findViewById(R.id.rl_add_car);

        llAddBatch = findViewById(R.id.ll_add_batch);
        tvAddBatch = findViewById(R.id.tv_add_batch);
        tvBatchLiftWay = findViewById(R.id.tv_batch_lift_way);
        llBatchLift = findViewById(R.id.ll_batch_lift);
        tvBatchProvince = findViewById(R.id.tv_batch_province);
        tvBatchCity = findViewById(R.id.tv_batch_city);
        tvBatchArea = findViewById(R.id.tv_batch_area);
        etBatchAddress = findViewById(R.id.et_batch_address);

        llCar = findViewById(R.id.ll_car);
        rvCar = findViewById(R.id.rv_car);
        recyclerView = findViewById(R.id.recyclerView);
        tvCreate = findViewById(R.id.tv_create);
        tvShowTitle = findViewById(R.id.tv_show_title);

        // The screen starts in regular mode "1": pickup method, pickup address and introducer
        // sections shown, contract, batch and car sections hidden. liftType stays "" until a
        // pickup method is picked.
        tvOrderType.setText("常规收车");
        orderType = "1";//常规收车
        tvShowTitle.setText("1".equals(orderType) ? "车辆信息" : "添加批次");
        llLiftWay.setVisibility(View.VISIBLE);
        llLiftAddressLayout.setVisibility(View.VISIBLE);
        llAddIntroducer.setVisibility(View.VISIBLE);
        llOrder.setVisibility(View.GONE);
        llAddBatch.setVisibility(View.GONE);
        llCar.setVisibility(View.GONE);

        //选择介绍人
        tvSelectIntroducer.setOnClickListener(view -> SelectCustomerA.enterThis(baseContext, Const.selectIntroducer, "introducer"));
        //搜索客户
        tvSelectCustomer.setOnClickListener(view -> SelectCustomerA.enterThis(baseContext, Const.selectCustomer, "customer"));
        //有介绍费
        yesIntroducerPrice.setOnClickListener(view -> {
            // Showing both the introducer section and the fee row makes the split below hand every
            // car its share and flag it as having a fee.
            llAddIntroducer.setVisibility(View.VISIBLE);
            introductionFeeLayout.setVisibility(View.VISIBLE);
            setCarIntroductionFeeListRefresh();
        });
        //无介绍费
        noIntroducerPrice.setOnClickListener(view -> {
            // Hiding llAddIntroducer makes the refresh below set every car's fee to "0.00" and
            // clear its fee flag.
            introductionFeeLayout.setVisibility(View.GONE);
            llAddIntroducer.setVisibility(View.GONE);
            setCarIntroductionFeeListRefresh();
        });
        //介绍人费用初始化
        etBatchRicePrice.setText("0.00");
        //介绍人费用监听
        etBatchRicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits the user types trigger a re-split; the initial "0.00" above and the
                // total written by getMsg happen without focus and leave the per-car fees alone.
                if (etBatchRicePrice.isFocused()) {
                    setCarIntroductionFeeListRefresh();
                }
            }
        });

        // A new province invalidates the city and area, so both indices go back to -1 and their
        // labels are cleared.
        tvProvince.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                selectPro = index;
                selectCity = -1;
                selectArea = -1;
                tvCity.setText("");
                tvArea.setText("");
            });
            dropPopHelper.initProvincePop(baseContext, tvProvince, mCityData);
        });

        // The city list comes from the chosen province's children, so a province is required
        // first.
        tvCity.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            if (selectPro == -1) {
                showToast("请先选择省");
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                selectCity = index;
                selectArea = -1;
                tvArea.setText("");
            });
            dropPopHelper.initCityPop(baseContext, tvCity, mCityData.get(selectPro).children);
        });

        // Areas are the children of the chosen city within the chosen province.
        tvArea.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            if (selectCity == -1) {
                showToast("请先选择市");
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> selectArea = index);
            dropPopHelper.initAreaPop(baseContext, tvArea, mCityData.get(selectPro).children.get(selectCity).children);
        });

        // Pickup-region pickers for regular mode, stored in the selectTi indices. Only the
        // province picker guards against an empty mCityData; city and area are reachable only
        // after a province was picked from the loaded list.
        tvTiProvince.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                selectTiProv = index;
                selectTiCity = -1;
                selectTiArea = -1;
                tvTiCity.setText("");
                tvTiArea.setText("");
            });
            dropPopHelper.initProvincePop(baseContext, tvTiProvince, mCityData);
        });

        tvTiCity.setOnClickListener(view -> {
            if (selectTiProv == -1) {
                showToast("请先选择提车省");
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                selectTiCity = index;
                selectTiArea = -1;
                tvTiArea.setText("");
            });
            dropPopHelper.initCityPop(baseContext, tvTiCity, mCityData.get(selectTiProv).children);
        });

        tvTiArea.setOnClickListener(view -> {
            if (selectTiCity == -1) {
                showToast("请先选择提车市");
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> selectTiArea = index);
            dropPopHelper.initAreaPop(baseContext, tvTiArea, mCityData.get(selectTiProv).children.get(selectTiCity).children);
        });


        // Pickup-region pickers for order mode "2", stored in the selectBatch indices and reset
        // the same way as the other two groups.
        tvBatchProvince.setOnClickListener(view -> {
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                selectBatchProv = index;
                selectBatchCity = -1;
                selectBatchArea = -1;
                tvBatchCity.setText("");
                tvBatchArea.setText("");
            });
            dropPopHelper.initProvincePop(baseContext, tvBatchProvince, mCityData);
        });

        tvBatchCity.setOnClickListener(view -> {
            if (selectBatchProv == -1) {
                showToast("请先选择提车省");
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                selectBatchCity = index;
                selectBatchArea = -1;
                tvBatchArea.setText("");
            });
            dropPopHelper.initCityPop(baseContext, tvBatchCity, mCityData.get(selectBatchProv).children);
        });

        tvBatchArea.setOnClickListener(view -> {
            if (selectBatchCity == -1) {
                showToast("请先选择提车市");
                return;
            }
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> selectBatchArea = index);
            dropPopHelper.initAreaPop(baseContext, tvBatchArea, mCityData.get(selectBatchProv).children.get(selectBatchCity).children);
        });

        // The menu lists order mode first, so index 0 maps to code "2" and index 1 to code "1".
        tvOrderType.setOnClickListener(view -> {
            List<String> data = new ArrayList<>();
            data.add("订单收车");
            data.add("常规收车");
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                switch (index) {
                    case 0:
                        orderType = "2";
                        tvShowTitle.setText("1".equals(orderType) ? "车辆信息" : "添加批次");
                        llOrder.setVisibility(View.VISIBLE);
                        llAddBatch.setVisibility(View.VISIBLE);
                        // Order mode has no top-level pickup section or introducer; hiding
                        // llAddIntroducer makes the refresh below zero every car's fee.
                        llLiftWay.setVisibility(View.GONE);

                        llLiftAddressLayout.setVisibility(View.GONE);
                        llAddIntroducer.setVisibility(View.GONE);
                        introducerLayout.setVisibility(View.GONE);
                        setCarIntroductionFeeListRefresh();
                        break;
                    case 1:
                        orderType = "1";
                        tvShowTitle.setText("1".equals(orderType) ? "车辆信息" : "添加批次");
                        llOrder.setVisibility(View.GONE);
                        llAddBatch.setVisibility(View.GONE);
                        llLiftWay.setVisibility(View.VISIBLE);
                        // Back in regular mode, the pickup address reappears only if the pickup
                        // label already reads the driver-pickup option.
                        if (TextUtils.equals("司机提回", tvLiftWay.getText().toString().trim())) {
                            llLiftAddressLayout.setVisibility(View.VISIBLE);
                        } else {
                            llLiftAddressLayout.setVisibility(View.GONE);
                        }
                        llAddIntroducer.setVisibility(View.VISIBLE);
                        introducerLayout.setVisibility(View.VISIBLE);
                        setCarIntroductionFeeListRefresh();
                        break;
                }
            });
            dropPopHelper.initOnePop(baseContext, tvOrderType, data);
        });

        // Index 0 (driver pickup) sets liftType "2" and shows the address section; index 1 sets
        // "1" and hides it.
        tvLiftWay.setOnClickListener(view -> {
            List<String> data = new ArrayList<>();
            data.add("司机提回");
            data.add("客户送达");
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                switch (index) {
                    case 0:
                        liftType = "2";
                        llLiftAddressLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        liftType = "1";
                        llLiftAddressLayout.setVisibility(View.GONE);
                        break;

                }
            });
            dropPopHelper.initOnePop(baseContext, tvLiftWay, data);
        });

        // Writes the same liftType field as the regular-mode picker, so whichever of the two was
        // used last decides the method submitted.
        tvBatchLiftWay.setOnClickListener(view -> {
            List<String> data = new ArrayList<>();
            data.add("司机提回");
            data.add("客户送达");
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(index -> {
                switch (index) {
                    case 0:
                        liftType = "2";
                        llBatchLift.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        liftType = "1";
                        llBatchLift.setVisibility(View.GONE);
                        break;

                }
            });
            dropPopHelper.initOnePop(baseContext, tvBatchLiftWay, data);
        });

        // The picked ids come back with Const.selectCar and are fetched by getCarList.
        tvSelectCar.setOnClickListener(view -> SelectCarA.enterThis(baseContext, ""));

        // Regular mode adds cars one at a time, passing the picked customer's id or ""; order mode
        // adds a whole batch.
        rlAddCar.setOnClickListener(view -> {
            if ("1".equals(orderType)) {
                AddCarA.enterThis(baseContext, mCustomerBean != null ? mCustomerBean.id : "");
            } else {
                AddBatchA.enterThis(baseContext, "");
            }
        });

        // Checks run in a fixed order and stop at the first failure with a toast: customer name,
        // phone, bank, account, customer region, address, the save-as-unit choice, the pickup
        // method, then the pickup region and address when the driver picks up.
        tvCreate.setOnClickListener(view -> {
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

            // The region indices are checked here because the submit calls below read mCityData
            // through them.
            if (selectPro == -1) {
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
            if (!rbYesCompany.isChecked() && !rbNoCompany.isChecked()) {
                showToast("请选择是否保存为收车单位");
                return;
            }

            // liftType starts as "" and is only set by one of the two pickup-method menus.
            if (TextUtils.isEmpty(liftType)) {
                showToast("请选择提车方式");
                return;
            }
            // Regular mode reads the pickup address from the regular field, order mode from the
            // batch field.
            String liftAddress = "1".equals(orderType) ? etTiAddress.getText().toString() : etBatchAddress.getText().toString();
            // Only driver pickup ("2") needs a pickup region and address; each mode checks its own
            // group of indices.
            if ("2".equals(liftType)) {
                if ("2".equals(orderType)) {
                    if (selectBatchProv == -1) {
                        showToast("请选择提车省");
                        return;
                    }
                    if (selectBatchCity == -1) {
                        showToast("请选择提车市");
                        return;
                    }
                    if (selectBatchArea == -1) {
                        showToast("请选择提车区");
                        return;
                    }
                    if (TextUtils.isEmpty(liftAddress)) {
                        showToast("请输入提车地址");
                        return;
                    }
                } else {
                    if (selectTiProv == -1) {
                        showToast("请选择提车省");
                        return;
                    }
                    if (selectTiCity == -1) {
                        showToast("请选择提车市");
                        return;
                    }
                    if (selectTiArea == -1) {
                        showToast("请选择提车区");
                        return;
                    }
                    if (TextUtils.isEmpty(liftAddress)) {
                        showToast("请输入提车地址");
                        return;
                    }
                }
            }
            // Mode "1" sends no contract amount, weight, batch price or unit price; mode "2" sends
            // those but no introducer details.
            switch (orderType) {
                case "1":
                    String price;
                    //介绍人信息
                    String introducerName = "", introducerTel = "", introducerBank = "", introducerAccount = "", introducerIsCompany = "";
                    // Introducer details are only sent with the "has fee" option; otherwise all
                    // five stay "" even if the fields hold text. Bank and account are optional and
                    // trimmed; the company flag is "1" or "0".
                    if (yesIntroducerPrice.isChecked()) {
                        //有介绍人有费用
                        String introducerPriceStr = etBatchRicePrice.getText().toString();
                        if (TextUtils.isEmpty(introducerPriceStr)) {
                            showToast("请输入介绍费");
                            return;
                        }

                        introducerName = etIntroducer.getText().toString();
                        if (TextUtils.isEmpty(introducerName)) {
                            showToast("请输入介绍人");
                            return;
                        }

                        introducerTel = etTelIntroducer.getText().toString();
                        if (TextUtils.isEmpty(introducerTel)) {
                            showToast("请输入联系电话");
                            return;
                        }
                        introducerBank = etBankIntroducer.getText().toString().trim();
                        introducerAccount = etAccountIntroducer.getText().toString().trim();
                        introducerIsCompany = rbYesCompanyIntroducer.isChecked() ? "1" : "0";
                    }

                    // Both branches build the same car list; they differ only in whether the
                    // regular pickup region and address are sent.
                    if ("2".equals(liftType)) {
                        if (mCarData.size() == 0) {
                            showToast("请选择车辆信息");
                            return;
                        }
                        // Row-level checking lives in the adapter; a non-empty string is the
                        // message to show and blocks the submit.
                        String checkData = mCarAdapter.checkData();
                        if (!TextUtils.isEmpty(checkData)) {
                            showToast(checkData);
                            return;
                        }
                        // Each row is turned into a PostCreateOrderBean and the list is sent as
                        // one JSON string.
                        List<PostCreateOrderBean> allCar = new ArrayList<>();
                        PostCreateOrderBean postCreateOrderBean;
                        for (int i = 0; i < mCarData.size(); i++) {
                            BeforeBusinessCarDetailBean carBean = mCarData.get(i);
                            postCreateOrderBean = new PostCreateOrderBean();
                            postCreateOrderBean.wait_id = carBean.wait_id;
                            postCreateOrderBean.car_number = carBean.car_number;
                            postCreateOrderBean.car_type_id = carBean.car_type_id;
                            postCreateOrderBean.number_type = carBean.number_type;
                            postCreateOrderBean.brand_model = carBean.brand_model;
                            postCreateOrderBean.engine_number = carBean.engine_number;
                            postCreateOrderBean.scrap_type = carBean.scrap_type;
                            postCreateOrderBean.vin = carBean.vin;
                            postCreateOrderBean.is_jianxiao = carBean.is_jianxiao;
                            postCreateOrderBean.remarks = carBean.remarks;
                            postCreateOrderBean.price = carBean.price;
                            // Cars without the fee flag send "0" whatever text their fee holds.
                            if (carBean.isIntroductionFee) {
                                postCreateOrderBean.introducer_fee = carBean.introductionFee;
                            } else {
                                postCreateOrderBean.introducer_fee = "0";
                            }
                            postCreateOrderBean.price_type = carBean.price_type;

                            // Only parts whose type is 1 are sent, by title. Example: a row with
                            // the engine and gearbox at type 1 sends their two titles.
                            List<String> strings = new ArrayList<>();
                            for (int j = 0; j < mCarData.get(i).beforeCondition.size(); j++) {
                                if (carBean.beforeCondition.get(j).getType() == 1) {
                                    strings.add(carBean.beforeCondition.get(j).getTitle());
                                }
                            }

                            postCreateOrderBean.condition = strings;

                            allCar.add(postCreateOrderBean);
                        }

                        LogUtil.d("传的carInfo=" + allCar);
                        String carInfo = new Gson().toJson(allCar);
                        // Without photos the order goes out at once with an empty photo-name
                        // argument; with photos uploadFile uploads them and then calls submit with
                        // their names.
                        if (mAdapter.getData().size() == 0) {
                            // Arguments follow submit's order: the street is "", the company flag
                            // is "1" or "0", and the unit price and photo names are "". The pickup
                            // region is read through the selectTi indices, which the check above
                            // requires in this branch.
                            submit(customer, tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, "", rbYesCompany.isChecked() ? "1" : "0", carInfo,
                                    orderType, liftType, "", "", rbSingle.isChecked() ? "1" : "2", "", customerId, "", "",
                                    mCityData.get(selectTiProv).value, mCityData.get(selectTiProv).children.get(selectTiCity).value,
                                    mCityData.get(selectTiProv).children.get(selectTiCity).children.get(selectTiArea).value,
                                    liftAddress, introducerName, introducerTel, introducerAccount, introducerBank, introducerIsCompany);
                        } else {
                            // Same values as the submit call above minus the photo-name argument,
                            // which uploadFile fills in after the upload.
                            uploadFile(customer, tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, "", rbYesCompany.isChecked() ? "1" : "0", carInfo,
                                    orderType, liftType, "", "", rbSingle.isChecked() ? "1" : "2", "", customerId, "",
                                    mCityData.get(selectTiProv).value, mCityData.get(selectTiProv).children.get(selectTiCity).value,
                                    mCityData.get(selectTiProv).children.get(selectTiCity).children.get(selectTiArea).value,
                                    liftAddress, introducerName, introducerTel, introducerAccount, introducerBank, introducerIsCompany);
                        }
                    } else {
                        // Customer delivery: the car list is still required and checked, but the
                        // pickup region and address go out as "".
                        if (mCarData.size() == 0) {
                            showToast("请选择车辆信息");
                            return;
                        }
                        String checkData = mCarAdapter.checkData();
                        if (!TextUtils.isEmpty(checkData)) {
                            showToast(checkData);
                            return;
                        }

                        List<PostCreateOrderBean> allCar = new ArrayList<>();
                        PostCreateOrderBean postCreateOrderBean;
                        for (int i = 0; i < mCarData.size(); i++) {
                            BeforeBusinessCarDetailBean carBean = mCarData.get(i);
                            postCreateOrderBean = new PostCreateOrderBean();
                            postCreateOrderBean.wait_id = carBean.wait_id;
                            postCreateOrderBean.car_number = carBean.car_number;
                            postCreateOrderBean.car_type_id = carBean.car_type_id;
                            postCreateOrderBean.number_type = carBean.number_type;
                            postCreateOrderBean.brand_model = carBean.brand_model;
                            postCreateOrderBean.engine_number = carBean.engine_number;
                            postCreateOrderBean.scrap_type = carBean.scrap_type;
                            postCreateOrderBean.vin = carBean.vin;
                            postCreateOrderBean.is_jianxiao = carBean.is_jianxiao;
                            postCreateOrderBean.remarks = carBean.remarks;
                            postCreateOrderBean.price = carBean.price;
                            if (carBean.isIntroductionFee) {
                                postCreateOrderBean.introducer_fee = carBean.introductionFee;
                            } else {
                                postCreateOrderBean.introducer_fee = "0";
                            }
                            postCreateOrderBean.price_type = carBean.price_type;

                            List<String> strings = new ArrayList<>();
                            for (int j = 0; j < mCarData.get(i).beforeCondition.size(); j++) {
                                if (carBean.beforeCondition.get(j).getType() == 1) {
                                    strings.add(carBean.beforeCondition.get(j).getTitle());
                                }
                            }

                            postCreateOrderBean.condition = strings;

                            allCar.add(postCreateOrderBean);
                        }

                        LogUtil.d("传的carInfo=" + allCar);
                        String carInfo = new Gson().toJson(allCar);
                        // The four pickup arguments are "" here, followed by the introducer
                        // details gathered above.
                        if (mAdapter.getData().size() == 0) {
                            submit(customer, tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, "", rbYesCompany.isChecked() ? "1" : "0", carInfo,
                                    orderType, liftType, "", "", rbSingle.isChecked() ? "1" : "2", "", customerId, "", "",
                                    "", "", "", "", introducerName, introducerTel, introducerAccount, introducerBank, introducerIsCompany);
                        } else {
                            uploadFile(customer, tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, "", rbYesCompany.isChecked() ? "1" : "0", carInfo,
                                    orderType, liftType, "", "", rbSingle.isChecked() ? "1" : "2", "", customerId, "",
                                    "", "", "", "", introducerName, introducerTel, introducerAccount, introducerBank, introducerIsCompany);
                        }
                    }
                    break;
                // Order mode: the contract amount, total weight, unit price, batch price and a
                // settlement choice are all required before the car list is checked.
                case "2":
                    //订单收车
                    price = etPrice.getText().toString();
                    if (TextUtils.isEmpty(price)) {
                        showToast("请输入合同金额");
                        return;
                    }
                    String weight = etWeight.getText().toString();
                    if (TextUtils.isEmpty(weight)) {
                        showToast("请输入合同总重量");
                        return;
                    }
                    String contractPrice = etContractPrice.getText().toString();
                    if (TextUtils.isEmpty(contractPrice)) {
                        showToast("请输入合同单价");
                        return;
                    }
                    String batchRice = etBatchRice.getText().toString();
                    if (TextUtils.isEmpty(batchRice)) {
                        showToast("请输入批次价格");
                        return;
                    }
                    // The settlement radios need an explicit choice here, though the value sent is
                    // derived from rbSingle alone.
                    if (!rbSingle.isChecked() && !rbComplete.isChecked()) {
                        showToast("请选择结算方式");
                        return;
                    }
                    if (mCarData.size() == 0) {
                        showToast("请选择车辆信息");
                        return;
                    }
                    String checkData = mCarAdapter.checkData();
                    if (!TextUtils.isEmpty(checkData)) {
                        showToast(checkData);
                        return;
                    }
                    List<PostCreateOrderBean> allCar = new ArrayList<>();
                    PostCreateOrderBean postCreateOrderBean;
                    for (int i = 0; i < mCarData.size(); i++) {
                        BeforeBusinessCarDetailBean carBean = mCarData.get(i);
                        postCreateOrderBean = new PostCreateOrderBean();
                        postCreateOrderBean.wait_id = carBean.wait_id;
                        postCreateOrderBean.car_number = carBean.car_number;
                        postCreateOrderBean.car_type_id = carBean.car_type_id;
                        postCreateOrderBean.number_type = carBean.number_type;
                        postCreateOrderBean.brand_model = carBean.brand_model;
                        postCreateOrderBean.engine_number = carBean.engine_number;
                        postCreateOrderBean.scrap_type = carBean.scrap_type;
                        postCreateOrderBean.vin = carBean.vin;
                        postCreateOrderBean.is_jianxiao = carBean.is_jianxiao;
                        postCreateOrderBean.remarks = carBean.remarks;
                        postCreateOrderBean.price = carBean.price;
                        if (carBean.isIntroductionFee) {
                            postCreateOrderBean.introducer_fee = carBean.introductionFee;
                        } else {
                            postCreateOrderBean.introducer_fee = "0";
                        }
                        postCreateOrderBean.price_type = carBean.price_type;

                        List<String> strings = new ArrayList<>();
                        for (int j = 0; j < mCarData.get(i).beforeCondition.size(); j++) {
                            if (carBean.beforeCondition.get(j).getType() == 1) {
                                strings.add(carBean.beforeCondition.get(j).getTitle());
                            }
                        }

                        postCreateOrderBean.condition = strings;

                        allCar.add(postCreateOrderBean);
                    }

                    LogUtil.d("传的carInfo=" + allCar);
                    String carInfo = new Gson().toJson(allCar);
                    // Driver pickup sends the batch pickup region read through the selectBatch
                    // indices; the five introducer arguments are always "" in this mode.
                    if ("2".equals(liftType)) {
                        if (mAdapter.getData().size() == 0) {
                            // Argument mapping: price goes as the amount, batchRice as the price
                            // and contractPrice as the unit price.
                            submit(customer, tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, "", rbYesCompany.isChecked() ? "1" : "0", carInfo,
                                    orderType, liftType, price, weight, rbSingle.isChecked() ? "1" : "2", batchRice, customerId, contractPrice, "",
                                    mCityData.get(selectBatchProv).value, mCityData.get(selectBatchProv).children.get(selectBatchCity).value,
                                    mCityData.get(selectBatchProv).children.get(selectBatchCity).children.get(selectBatchArea).value, liftAddress, "", "", "", "", "");
                        } else {
                            uploadFile(customer, tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, "", rbYesCompany.isChecked() ? "1" : "0", carInfo,
                                    orderType, liftType, price, weight, rbSingle.isChecked() ? "1" : "2", batchRice, customerId, contractPrice,
                                    mCityData.get(selectBatchProv).value, mCityData.get(selectBatchProv).children.get(selectBatchCity).value,
                                    mCityData.get(selectBatchProv).children.get(selectBatchCity).children.get(selectBatchArea).value, liftAddress, "", "", "", "", "");
                        }
                    } else {
                        // Customer delivery in order mode sends every pickup and introducer
                        // argument as "".
                        if (mAdapter.getData().size() == 0) {
                            submit(customer, tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, "", rbYesCompany.isChecked() ? "1" : "0", carInfo,
                                    orderType, liftType, price, weight, rbSingle.isChecked() ? "1" : "2", batchRice, customerId, contractPrice, "",
                                    "", "", "", "", "", "", "", "", "");
                        } else {
                            uploadFile(customer, tel, account, bank, mCityData.get(selectPro).value, mCityData.get(selectPro).children.get(selectCity).value,
                                    mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value, address, "", rbYesCompany.isChecked() ? "1" : "0", carInfo,
                                    orderType, liftType, price, weight, rbSingle.isChecked() ? "1" : "2", batchRice, customerId, contractPrice, "",
                                    "", "", "", "", "", "", "", "");
                        }
                    }
                    break;
            }
        });

        // Photo grid of three columns; setMaxLength caps it at six photos.
        mAdapter = new PictureAdapter(baseContext, false, 3);
        mAdapter.setMaxLength(6);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(baseContext, 3));
        mAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void add(int remindLength) {
                initPermission(remindLength);
            }

            @Override
            public void delete(int position) {

            }
        });
        // mCarAdapter edits the rows of mCarData in place; this callback handles adding and
        // removing rows.
        mCarAdapter = new AdapterCreateOrderCar(baseContext, mCarData);
        mCarAdapter.setOnItemClickCallback((position, tag) -> {
            switch (tag) {
                case "add":
                    // A blank car has an empty wait_id and the five parts (frame, engine, gearbox,
                    // axles, steering gear) all at type 0, i.e. none selected.
                    BeforeBusinessCarDetailBean addBean = new BeforeBusinessCarDetailBean();
                    addBean.wait_id = "";
                    List<TestBean> testBeans = new ArrayList<>();
                    testBeans.add(new TestBean("车架", 0, 0));
                    testBeans.add(new TestBean("发动机", 0, 0));
                    testBeans.add(new TestBean("变速箱", 0, 0));
                    testBeans.add(new TestBean("前后桥", 0, 0));
                    testBeans.add(new TestBean("方向机", 0, 0));
                    addBean.beforeCondition = testBeans;
                    LogUtil.d("添加车辆信息前mCarData=" + mCarData);
                    mCarData.add(addBean);
                    LogUtil.d("添加车辆信息后mCarData=" + mCarData);
                    mCarAdapter.notifyDataSetChanged();
                    break;
                // Only removal updates the empty-list and car-list sections; when the last car
                // goes the add button shows again.
                case "reduce":
                    mCarData.remove(position);
                    mCarAdapter.notifyDataSetChanged();
                    llAddCar.setVisibility(mCarData.size() == 0 ? View.VISIBLE : View.GONE);
                    llCar.setVisibility(mCarData.size() == 0 ? View.GONE : View.VISIBLE);
                    break;
            }
            //设置车辆每辆车介绍费
            setCarIntroductionFeeListRefresh();
        });


        rvCar.setLayoutManager(WUtils.verManager(baseContext));
        rvCar.setAdapter(mCarAdapter);
    }

    /**
     * Camera and both storage permissions must all be granted before the choose-camera-or-gallery
     * dialog appears; if any is denied nothing happens.
     */
    private void initPermission(final int remindLength) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        CustomDialog customDialog = new CustomDialog(baseContext);
                        customDialog.setSelectListener(new CustomDialog.selectListener() {
                            @Override
                            public void takePictures() {
                                // The camera result comes back with Const.cameraCode and the
                                // gallery result with Const.galleryCode; both are added to
                                // mAdapter in onActivityResult.
                                WUtils.openCamera(baseContext, Const.cameraCode);
                            }

                            @Override
                            public void fromGallery() {
                                WUtils.openGallery(baseContext, Const.galleryCode, remindLength);
                            }
                        });
                        customDialog.show();
                    }

                });
    }

    /**
     * Builds the same car JSON as the submit handler: one PostCreateOrderBean per row, the fee
     * only for flagged rows and "0" otherwise, and the titles of type-1 parts as the condition.
     */
    public String getCarInfo() {
        List<PostCreateOrderBean> allCar = new ArrayList<>();
        PostCreateOrderBean postCreateOrderBean;
        for (int i = 0; i < mCarData.size(); i++) {
            BeforeBusinessCarDetailBean carBean = mCarData.get(i);
            postCreateOrderBean = new PostCreateOrderBean();
            postCreateOrderBean.wait_id = carBean.wait_id;
            postCreateOrderBean.car_number = carBean.car_number;
            postCreateOrderBean.car_type_id = carBean.car_type_id;
            postCreateOrderBean.number_type = carBean.number_type;
            postCreateOrderBean.brand_model = carBean.brand_model;
            postCreateOrderBean.engine_number = carBean.engine_number;
            postCreateOrderBean.scrap_type = carBean.scrap_type;
            postCreateOrderBean.vin = carBean.vin;
            postCreateOrderBean.is_jianxiao = carBean.is_jianxiao;
            postCreateOrderBean.remarks = carBean.remarks;
            postCreateOrderBean.price = carBean.price;
            if (carBean.isIntroductionFee) {
                postCreateOrderBean.introducer_fee = carBean.introductionFee;
            } else {
                postCreateOrderBean.introducer_fee = "0";
            }
            postCreateOrderBean.price_type = carBean.price_type;

            List<String> strings = new ArrayList<>();
            for (int j = 0; j < mCarData.get(i).beforeCondition.size(); j++) {
                if (carBean.beforeCondition.get(j).getType() == 1) {
                    strings.add(carBean.beforeCondition.get(j).getTitle());
                }
            }

            postCreateOrderBean.condition = strings;

            allCar.add(postCreateOrderBean);
        }

        LogUtil.d("传的carInfo=" + allCar);
        return new Gson().toJson(allCar);
    }

    /**
     * Takes every submit argument except the photo names, uploads mAdapter's files, and forwards
     * the lot to submit once the upload callback returns.
     */
    private void uploadFile(String customer, String tel, String account, String bank, String prov, String city, String area, String address, String street, String isCompany,
                            String carInfo, String orderType, String liftType, String money, String weight, String price_type, String price,
                            String customerId, String jinjia, String liftProv, String liftCity, String liftArea,
                            String liftAddress, String introducer, String introducerPhone, String introducerAccount, String introducerBank, String introducerIsCompany) {
        UploadUtil.uploadFile(this, mAdapter.getData(), list -> {
            //上传后的文件名以逗号拼接
            StringBuilder fileNames = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // Names are joined with a trailing comma that is trimmed below. Example: "a.jpg"
                // and "b.jpg" become "a.jpg,b.jpg,", then "a.jpg,b.jpg".
                fileNames.append(list.get(i)).append(",");
            }
            // With no names the builder is empty and nothing is removed; the check also keeps
            // deleteCharAt off an empty builder.
            if (fileNames.length() > 1) {
                fileNames.deleteCharAt(fileNames.length() - 1);
            }
            // The joined names go into the desire argument, between the unit price and the pickup
            // province.
            submit(customer, tel, account, bank, prov, city, area, address, street, isCompany,
                    carInfo, orderType, liftType, money, weight, price_type, price, customerId, jinjia, fileNames.toString(), liftProv, liftCity,
                    liftArea, liftAddress, introducer, introducerPhone, introducerAccount, introducerBank, introducerIsCompany);
        });
    }

    /**
     * Shows the loading state and sends every field to addCarOrder; the outcome is handled in
     * onFinally, since onSuccess does nothing.
     */
    private void submit(String customer, String tel, String account, String bank, String prov, String city, String area, String address, String street, String isCompany,
                        String carInfo, String orderType, String liftType, String money, String weight, String price_type, String price,
                        String customerId, String jinjia, String desire, String liftProv, String liftCity, String liftArea,
                        String liftAddress, String introducer, String introducerPhone, String introducerAccount, String introducerBank, String introducerIsCompany) {
        showLoading();
        BusinessRequest request = new BusinessRequest();
        request.addCarOrder(customer, tel, account, bank, prov, city, area, address, street, isCompany,
                carInfo, orderType, liftType, money, weight, price_type, price, customerId, jinjia, desire, liftProv, liftCity, liftArea, liftAddress,
                introducer, introducerPhone, introducerAccount, introducerBank, introducerIsCompany, this, new MvpCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data, String desc) {

                    }

                    @Override
                    public void onFailure(String code, String fail) {
                        // A failure is only logged here; the message still reaches the user
                        // through onFinally.
                        LogUtil.e("code:" + code + "\n" + "fail:" + fail);
                    }

                    @Override
                    public void onFinally(boolean isSuccess, String msg) {
                        // The server message is shown whether the call succeeded or not, and the
                        // loading state is cleared in both cases.
                        showToast(msg);
                        hideLoading();
                        if (isSuccess) {
                            // On success a "refreshOrderStatus" event goes out, the caller gets
                            // RESULT_OK and the screen closes.
                            EventBus.getDefault().post("refreshOrderStatus");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Fetches the car and customer detail for carId and pageStatus, puts the car at the end of
     * mCarData and fills the customer fields.
     */
    private void getDetail() {
        CarRequest request = new CarRequest();
        request.getCarDetail(carId, pageStatus, this, new MvpCallBack<HttpResult<CarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<CarDetailBean> data, String desc) {
                CarDetailBean mBean = data.data;
                // Stored in the field before handleCity is started below, so the worker thread
                // sees it when matching the region.
                CreateCarOrderA.this.mBean = mBean;
                BeforeBusinessCarDetailBean addBean = new BeforeBusinessCarDetailBean();
                // The detail's id becomes wait_id, which getCarList compares against so the same
                // car is not added twice.
                addBean.wait_id = mBean.id;
                addBean.car_number = mBean.car_number;
                addBean.car_type_id = mBean.car_type_id;
                addBean.car_type_name = mBean.car_type_name;
                addBean.number_type = mBean.number_type;
                addBean.number_type_name = mBean.number_type_name;
                addBean.brand_model = mBean.brand_model;
                addBean.engine_number = mBean.engine_number;
                addBean.scrap_type = mBean.scrap_type;
                addBean.scrap_type_name = mBean.scrap_type_name;
                addBean.vin = mBean.vin;
                addBean.is_jianxiao = mBean.is_jianxiao;
                addBean.condition = mBean.condition;
                addBean.remarks = mBean.remarks;
                List<TestBean> testBeans = new ArrayList<>();
                testBeans.add(new TestBean("车架", 0, 0));
                testBeans.add(new TestBean("发动机", 0, 0));
                testBeans.add(new TestBean("变速箱", 0, 0));
                testBeans.add(new TestBean("前后桥", 0, 0));
                testBeans.add(new TestBean("方向机", 0, 0));
                // A part is selected (type 1) when its title appears in the detail's condition
                // list; with a null or empty list all five stay unselected.
                if (mBean.condition != null && mBean.condition.size() != 0) {
                    for (int i = 0; i < testBeans.size(); i++) {
                        for (int j = 0; j < mBean.condition.size(); j++) {
                            if (testBeans.get(i).getTitle().equals(mBean.condition.get(j))) {
                                testBeans.get(i).setType(1);
                            }
                        }
                    }
                }
                addBean.beforeCondition = testBeans;
                mCarData.add(addBean);
                mCarAdapter.notifyDataSetChanged();
                // The add-car section and the car list swap visibility based on whether any car is
                // listed.
                llAddCar.setVisibility(mCarData.size() == 0 ? View.VISIBLE : View.GONE);
                llCar.setVisibility(mCarData.size() == 0 ? View.GONE : View.VISIBLE);
                customerId = mBean.customer_id;
                // Customer fields are filled here but stay editable, unlike the picked-customer
                // case in onActivityResult.
                etCustomer.setText(mBean.customer_name);
                etTel.setText(mBean.phone);
                etBank.setText(mBean.bank_name);
                etAccount.setText(mBean.bank_num);
                etAddress.setText(mBean.address);
                // The region parse runs only after the detail arrives, so handleCity can preselect
                // the customer's province, city and area.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        handleCity();
                    }
                };
                thread.start();
            }

            // Failures are ignored: the list and form stay as they were.
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {

            }
        });
    }

    /**
     * Fetches the cars picked by id and appends those not already listed, matched by wait_id.
     */
    private void getCarList(String id) {
        BusinessRequest request = new BusinessRequest();
        request.getBusinessCarDetail(id, this, new MvpCallBack<HttpResult<List<BusinessCarDetailBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<BusinessCarDetailBean>> data, String desc) {
                List<BeforeBusinessCarDetailBean> beforeBusinessCarDetailBeans = new ArrayList<>();
                BeforeBusinessCarDetailBean insertBean;
                // data.data is the list of cars returned for the picked id.
                List<BusinessCarDetailBean> businessCarDetailBeans = data.data;

                //遍历车辆信息找到重复车辆跳过
                float introductionFee = typedIntroductionFee();
                // A negative or zero typed total becomes 0 and each new car keeps
                // String.valueOf(0.0f), i.e. "0.0".
                if (introductionFee <= 0) {
                    introductionFee = 0.00f;
                }
                for (int i = 0; i < businessCarDetailBeans.size(); i++) {
                    boolean flag = true;
                    // A car is skipped if any listed row already has its id as wait_id; rows added
                    // blank or from the add-car and batch screens carry no wait_id.
                    for (int j = 0; j < mCarData.size(); j++) {
                        if (TextUtils.equals(mCarData.get(j).wait_id, businessCarDetailBeans.get(i).id)) {
                            //如果车辆信息有重复的就跳过
                            flag = false;
                            LogUtil.d("同一辆车不能重复添加列表");
                            break;
                        }
                    }
                    if (flag) {
                        BusinessCarDetailBean beforeBean = businessCarDetailBeans.get(i);
                        insertBean = new BeforeBusinessCarDetailBean();
                        insertBean.id = beforeBean.id;
                        // id and wait_id both take the server id; wait_id is what the order JSON
                        // sends.
                        insertBean.wait_id = beforeBean.id;
                        insertBean.car_number = beforeBean.car_number;
                        insertBean.car_type_id = beforeBean.car_type_id;
                        insertBean.number_type = beforeBean.number_type;
                        insertBean.brand_model = beforeBean.brand_model;
                        insertBean.vin = beforeBean.vin;
                        insertBean.engine_number = beforeBean.engine_number;
                        insertBean.scrap_type = beforeBean.scrap_type;
                        insertBean.is_jianxiao = beforeBean.is_jianxiao;
                        insertBean.user_id = beforeBean.user_id;
                        insertBean.customer_id = beforeBean.customer_id;
                        insertBean.customer_name = beforeBean.customer_name;
                        insertBean.phone = beforeBean.phone;
                        insertBean.bank_num = beforeBean.bank_num;
                        insertBean.bank_name = beforeBean.bank_name;
                        insertBean.desire = beforeBean.desire;
                        insertBean.status = beforeBean.status;
                        insertBean.create_time = beforeBean.create_time;
                        insertBean.update_time = beforeBean.update_time;
                        insertBean.prov = beforeBean.prov;
                        insertBean.city = beforeBean.city;
                        insertBean.area = beforeBean.area;
                        insertBean.address = beforeBean.address;
                        insertBean.address_str = beforeBean.address_str;
                        insertBean.remarks = beforeBean.remarks;
                        insertBean.number_type_name = beforeBean.number_type_name;
                        insertBean.car_type_name = beforeBean.car_type_name;
                        insertBean.scrap_type_name = beforeBean.scrap_type_name;

                        // This per-car value is the whole typed total; it is replaced by the even
                        // split below when that total is positive.
                        insertBean.introductionFee = String.valueOf(introductionFee);
                        // A car is flagged as having a fee only while the introducer section is
                        // shown.
                        if (llAddIntroducer.getVisibility() == View.VISIBLE) {
                            insertBean.isIntroductionFee = true;
                        } else {
                            insertBean.isIntroductionFee = false;
                        }

                        List<TestBean> testBeans = new ArrayList<>();
                        testBeans.add(new TestBean("车架", 0, 0));
                        testBeans.add(new TestBean("发动机", 0, 0));
                        testBeans.add(new TestBean("变速箱", 0, 0));
                        testBeans.add(new TestBean("前后桥", 0, 0));
                        testBeans.add(new TestBean("方向机", 0, 0));
                        LogUtil.d("选择多辆车,遍历" + beforeBean.toString());
                        // Matched by title; break stops at the first match because a part only
                        // needs one.
                        if (beforeBean.condition != null && beforeBean.condition.size() != 0) {
                            for (int j = 0; j < testBeans.size(); j++) {
                                for (int l = 0; l < beforeBean.condition.size(); l++) {
                                    if (testBeans.get(j).getTitle().equals(beforeBean.condition.get(l))) {
                                        testBeans.get(j).setType(1);
                                        break;
                                    }
                                }
                            }
                        }
                        insertBean.beforeCondition = testBeans;

                        beforeBusinessCarDetailBeans.add(insertBean);
                        LogUtil.d("车辆列表insertBean=" + insertBean + ",beforeBean=" + beforeBusinessCarDetailBeans);
                    }
                }

                // New cars go to the end of the list, after any already listed.
                mCarData.addAll(beforeBusinessCarDetailBeans);
                // With a positive total every car, old and new, gets the same share. Example: 90
                // typed, one car listed and two new ones gives "30.00" each. Only the amounts
                // change; existing rows keep their fee flag.
                if (introductionFee > 0 && mCarData.size() > 0) {
                    String resultFee = new DecimalFormat("#0.00").format(introductionFee / mCarData.size());
                    for (BeforeBusinessCarDetailBean resultBean : mCarData) {
                        resultBean.introductionFee = resultFee;
                    }
                }


                // The list is refreshed even when every returned car was a duplicate.
                mCarAdapter.notifyDataSetChanged();
                llAddCar.setVisibility(mCarData.size() == 0 ? View.VISIBLE : View.GONE);
                llCar.setVisibility(mCarData.size() == 0 ? View.GONE : View.VISIBLE);
                LogUtil.d("添加车辆获取车辆列表" + mCarData);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored for every request code.
        if (RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case Const.cameraCode:
                    // The photo arrives as the bitmap in the result extras under "data"; it is
                    // written to a file and that file's path is added to the grid.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File file = WUtils.saveBitmapFile(bitmap, true);
                    mAdapter.addData(file.getPath());
                    mAdapter.notifyDataSetChanged();
                    break;
                case Const.galleryCode:
                    // The picker returns paths under "select_result".
                    List<String> images = data.getStringArrayListExtra("select_result");
                    ArrayList<String> uris = new ArrayList<>();
                    // On Android Q and above each path is turned into a content URI and back into
                    // an absolute path; a path that cannot be resolved is still added, as "".
                    if (VersionUtils.isAndroidQ()) {
                        //图片选择
                        for (String uri : images) {
                            String filePathFromUri = GetFilePathFromUri.getFileAbsolutePath(this, UriUtils.getImageContentUri(this, uri));
                            if (TextUtils.isEmpty(filePathFromUri)) {
                                filePathFromUri = "";
                            }
                            uris.add(filePathFromUri);
                        }
                    } else {
                        uris.addAll(images);
                    }
                    mAdapter.addData(uris);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Const.addCar:
                    // The add-car screen returns its cars as a JSON array under "json".
                    String json = data.getStringExtra("json");
                    List<AddCarTotalBean> addCarBeans = new Gson().fromJson(json, new TypeToken<List<AddCarTotalBean>>() {
                    }.getType());
                    LogUtil.d("添加车辆返回" + addCarBeans);

                    // A zero or negative typed total counts as 0; each new car first gets the
                    // total as float text, e.g. "0.0".
                    float introductionFees = typedIntroductionFee();
                    if (introductionFees <= 0) {
                        introductionFees = 0.00f;
                    }
                    for (int i = 0; i < addCarBeans.size(); i++) {
                        BeforeBusinessCarDetailBean addBean = new BeforeBusinessCarDetailBean();
                        addBean.car_number = addCarBeans.get(i).car_number;
                        addBean.car_type_id = addCarBeans.get(i).car_type_id;
                        addBean.car_type_name = addCarBeans.get(i).car_type_name;
                        // The returned bean's number_type_id and scrap_type_id hold the ids and
                        // its number_type and scrap_type the display names, so they are mapped
                        // crosswise.
                        addBean.number_type = addCarBeans.get(i).number_type_id;
                        addBean.number_type_name = addCarBeans.get(i).number_type;
                        addBean.brand_model = addCarBeans.get(i).brand_model;
                        addBean.vin = addCarBeans.get(i).vin;
                        addBean.engine_number = addCarBeans.get(i).engine_number;
                        addBean.scrap_type = addCarBeans.get(i).scrap_type_id;
                        addBean.scrap_type_name = addCarBeans.get(i).scrap_type;
                        addBean.is_jianxiao = addCarBeans.get(i).is_jianxiao;
                        addBean.condition = addCarBeans.get(i).condition;
                        addBean.unknowNumber = addCarBeans.get(i).unknowNumber;

                        addBean.introductionFee = String.valueOf(introductionFees);
                        // The fee flag follows the introducer section's current visibility, as in
                        // getCarList.
                        if (llAddIntroducer.getVisibility() == View.VISIBLE) {
                            addBean.isIntroductionFee = true;
                        } else {
                            addBean.isIntroductionFee = false;
                        }

                        List<TestBean> testBeans = new ArrayList<>();
                        testBeans.add(new TestBean("车架", 0, 0));
                        testBeans.add(new TestBean("发动机", 0, 0));
                        testBeans.add(new TestBean("变速箱", 0, 0));
                        testBeans.add(new TestBean("前后桥", 0, 0));
                        testBeans.add(new TestBean("方向机", 0, 0));
                        // A part is checked when its title is one of the returned condition names.
                        for (int j = 0; j < testBeans.size(); j++) {
                            // contains() on the returned condition list marks each listed part; a
                            // null condition list fails here, unlike the null check in getCarList.
                            if (addCarBeans.get(i).condition.contains(testBeans.get(j).getTitle())) {
                                testBeans.get(j).setType(1);
                            }
                        }
                        addBean.beforeCondition = testBeans;
                        addBean.remarks = addCarBeans.get(i).remarks;
                        LogUtil.d("添加车辆返回,添加数据addBean=" + addBean);
                        mCarData.add(addBean);
                    }
                    // With a positive total the whole list is re-split evenly, so earlier cars'
                    // shares shrink. Example: 100 over four cars gives "25.00" each.
                    if (introductionFees > 0 && mCarData.size() > 0) {
                        String resultFee = new DecimalFormat("#0.00").format(introductionFees / mCarData.size());
                        for (BeforeBusinessCarDetailBean resultBean : mCarData) {
                            resultBean.introductionFee = resultFee;
                        }
                    }
                    mCarAdapter.notifyDataSetChanged();
                    llAddCar.setVisibility(mCarData.size() == 0 ? View.VISIBLE : View.GONE);
                    llCar.setVisibility(mCarData.size() == 0 ? View.GONE : View.VISIBLE);
                    break;
                case Const.selectCar:
                    LogUtil.d("选择车辆返回");
                    // The picked cars' ids come back as one "id" string that getCarList sends to
                    // the server unchanged.
                    String id = data.getStringExtra("id");
                    getCarList(id);
                    break;
                case Const.selectCustomer:
                    // Objects.requireNonNull repeats the data check above; the bean is taken from
                    // the "data" extra.
                    mCustomerBean = (CustomerListBean) Objects.requireNonNull(data).getSerializableExtra("data");
                    LogUtil.d("选择客户返回信息" + mCustomerBean);
                    int proIndex = -1, cityIndex = -1, areaIndex = -1;
                    for (int i = 0; i < mCityData.size(); i++) {
                        // Province, city and area are matched by value one level at a time; a
                        // missing level shows the error toast and leaves the form and region
                        // indices unchanged.
                        if (mCityData.get(i).value.equals(mCustomerBean.prov)) {
                            LogUtil.d("查找到省份i=" + i + mCityData.get(i));
                            proIndex = i;
                            break;
                        }
                    }
                    if (proIndex == -1) {
                        showToast("客户信息有误");
                        return;
                    }
                    for (int j = 0; j < mCityData.get(proIndex).children.size(); j++) {
                        if (mCityData.get(proIndex).children.get(j).value.equals(mCustomerBean.city)) {
                            LogUtil.d("查找到城市j=" + j + mCityData.get(proIndex).children.get(j));
                            cityIndex = j;
                            break;
                        }
                    }
                    if (cityIndex == -1) {
                        showToast("客户信息有误");
                        return;
                    }
                    for (int k = 0; k < mCityData.get(proIndex).children.get(cityIndex).children.size(); k++) {
                        if (mCityData.get(proIndex).children.get(cityIndex).children.get(k).value.equals(mCustomerBean.area)) {
                            LogUtil.d("查找到区县k=" + k + mCityData.get(proIndex).children.get(cityIndex).children.get(k));
                            areaIndex = k;
                            break;
                        }
                    }
                    if (areaIndex == -1) {
                        showToast("客户信息有误");
                        return;
                    }
                    // Only after all three levels match are the indices, customerId and the fields
                    // set together.
                    selectPro = proIndex;
                    selectCity = cityIndex;
                    selectArea = areaIndex;
                    customerId = mCustomerBean.id;
                    etCustomer.setText(mCustomerBean.customer_name);
                    // The picked customer's fields and region pickers are disabled so the
                    // submitted values stay those of the picked record; nothing in the code shown
                    // enables them again.
                    etCustomer.setEnabled(false);
                    etTel.setText(mCustomerBean.phone);
                    etTel.setEnabled(false);
                    etBank.setText(mCustomerBean.bank_name);
                    etBank.setEnabled(false);
                    etAccount.setText(mCustomerBean.bank_num);
                    etAccount.setEnabled(false);
                    tvProvince.setText(mCityData.get(selectPro).label);
                    tvProvince.setEnabled(false);
                    tvCity.setText(mCityData.get(selectPro).children.get(selectCity).label);
                    tvCity.setEnabled(false);
                    tvArea.setText(mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).label);
                    tvArea.setEnabled(false);
                    etAddress.setText(mCustomerBean.address);
                    etAddress.setEnabled(false);

                    LogUtil.d("获取到选择客户信息" + customerId);
                    break;
                case Const.selectIntroducer:
                    // Fills the introducer fields from the picked record; unlike the customer,
                    // they stay editable.
                    CustomerListBean introducerBean = (CustomerListBean) Objects.requireNonNull(data).getSerializableExtra("data");
                    etIntroducer.setText(introducerBean.customer_name);
                    etTelIntroducer.setText(introducerBean.phone);
                    etBankIntroducer.setText(introducerBean.bank_name);
                    etAccountIntroducer.setText(introducerBean.bank_num);

                    LogUtil.d("选择联系人信息:" + introducerBean);
                    break;
                case Const.requestCode:
                    // A missing "bean" extra ends handling without touching the list.
                    AddBatchBean addBatchBean = (AddBatchBean) data.getSerializableExtra("bean");
                    if (addBatchBean == null) {
                        return;
                    }
                    // The batch carries its cars as a JSON array in carInfo, mapped with the same
                    // crosswise id and name fields as the add-car result.
                    List<AddCarTotalBean> beans = new Gson().fromJson(addBatchBean.carInfo, new TypeToken<List<AddCarTotalBean>>() {
                    }.getType());
                    LogUtil.d("添加批次返回" + addBatchBean);
                    // Batch cars get no fee amount and no fee flag here, and the typed total is
                    // not re-split after they are added.
                    for (int i = 0; i < beans.size(); i++) {
                        BeforeBusinessCarDetailBean addBean = new BeforeBusinessCarDetailBean();
                        addBean.car_number = beans.get(i).car_number;
                        addBean.unknowNumber = beans.get(i).unknowNumber;
                        addBean.car_type_id = beans.get(i).car_type_id;
                        addBean.car_type_name = beans.get(i).car_type_name;
                        addBean.number_type = beans.get(i).number_type_id;
                        addBean.number_type_name = beans.get(i).number_type;
                        addBean.brand_model = beans.get(i).brand_model;
                        addBean.vin = beans.get(i).vin;
                        addBean.engine_number = beans.get(i).engine_number;
                        addBean.scrap_type = beans.get(i).scrap_type_id;
                        addBean.scrap_type_name = beans.get(i).scrap_type;
                        addBean.is_jianxiao = beans.get(i).is_jianxiao;
                        addBean.condition = beans.get(i).condition;
                        addBean.unknowNumber = beans.get(i).unknowNumber;
                        List<TestBean> testBeans = new ArrayList<>();
                        testBeans.add(new TestBean("车架", 0, 0));
                        testBeans.add(new TestBean("发动机", 0, 0));
                        testBeans.add(new TestBean("变速箱", 0, 0));
                        testBeans.add(new TestBean("前后桥", 0, 0));
                        testBeans.add(new TestBean("方向机", 0, 0));
                        // Matched by title as in the added-car result.
                        for (int j = 0; j < testBeans.size(); j++) {
                            if (beans.get(i).condition.contains(testBeans.get(j).getTitle())) {
                                testBeans.get(j).setType(1);
                            }
                        }
                        addBean.beforeCondition = testBeans;
                        addBean.remarks = beans.get(i).remarks;
                        LogUtil.d("添加批次返回,添加数据addBean=" + addBean);
                        mCarData.add(addBean);
                    }
                    mCarAdapter.notifyDataSetChanged();
                    llAddCar.setVisibility(mCarData.size() == 0 ? View.VISIBLE : View.GONE);
                    llCar.setVisibility(mCarData.size() == 0 ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }
}
