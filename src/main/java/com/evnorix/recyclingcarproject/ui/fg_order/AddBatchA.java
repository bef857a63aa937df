/*
 * Collects a batch of cars for an order and either hands it back to the create-order screen or
 * posts it to the server. enterThis starts this screen for a result and records whether the caller
 * is CreateCarOrderA. That flag decides which fields are required, which bean type getCarInfo
 * serialises and whether submit runs. A background thread loads the province/city/district tree
 * from assets into mCityData, which the three cascading pickers index through selectPro,
 * selectCity and selectArea. The rows in mData are the same list the adapter shows, and the
 * adapter's checkData validates them before submission.
 */
package com.evnorix.recyclingcarproject.ui.fg_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.AddBatchBean;
import com.evnorix.recyclingcarproject.bean.AddCarTotalBean;
import com.evnorix.recyclingcarproject.bean.BeforeAddBatchBean;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PostAddBatchBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterAddBatch;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.CreateCarOrderA;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.InputNumDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理：-- 添加批次
 */

public class AddBatchA extends BaseA {

    /**
     * @param order      订单编号
     */
    public static void enterThis(Activity activity, String order) {
        Intent intent = new Intent(activity, AddBatchA.class);
        intent.putExtra("order", order);
        // True only when the launching activity is CreateCarOrderA; in that mode the screen
        // returns its data with setResult instead of calling the server.
        intent.putExtra("create_order", activity instanceof CreateCarOrderA);
        // Started for a result so the caller gets RESULT_OK and, in create-order mode, the
        // AddBatchBean under the "bean" extra.
        activity.startActivityForResult(intent, Const.requestCode);
    }

    private TextView tvLiftWay, tvAddBatch, tvCancel, tvSubmit, tvProvince, tvCity, tvArea;
    private MyRecyclerView recyclerView;
    private EditText etAddress, etBathPrice, etWeight;
    private LinearLayout llLiftAddress, llPrice, llTop, llWeight;

    private AdapterAddBatch mAdapter;
    private List<BeforeAddBatchBean> mData = new ArrayList<>();
    /**
     * Region tree parsed from assets and replaced as a whole by the loader thread; until parsing
     * finishes the list is empty and the picker click handlers return early on their size checks.
     */
    private volatile List<CityBean> mCityData = new ArrayList<>();
    /**
     * liftType stays null until a pick-up method is chosen. "2" is driver pick-up and needs a full
     * region and address; "1" is customer delivery and sends empty address fields.
     */
    private String orderId, liftType;
    private boolean createOrder;
    /**
     * Indices into mCityData, its children and their children, with -1 meaning nothing chosen.
     * Picking a higher level resets the lower levels to -1 so an old index is not applied to
     * another province's list.
     */
    private int selectPro = -1;
    private int selectCity = -1;
    private int selectArea = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_add_batch);
        // Parsing the region JSON runs off the main thread so the layout is set up without waiting
        // for it.
        new Thread(() -> {
            handleCity();
        }).start();
        initView();
    }

    private void handleCity() {
        String data = WUtils.getCitysFromAssets(baseContext);
        // The TypeToken keeps the List<CityBean> element type for Gson at runtime. The picker and
        // submit code index the result as provinces whose children are cities whose children are
        // districts.
        mCityData = new Gson().fromJson(data, new TypeToken<List<CityBean>>() {
        }.getType());
    }

    private void initView() {
        orderId = getIntent().getStringExtra("order");
        createOrder = getIntent().getBooleanExtra("create_order", false);

        initTitle("添加批次");
        tvLiftWay = findViewById(R.id.tv_lift_way);
        etAddress = findViewById(R.id.et_address);
        tvAddBatch = findViewById(R.id.tv_add_batch);
        recyclerView = findViewById(R.id.recyclerView);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_city);
        tvArea = findViewById(R.id.tv_area);
        llLiftAddress = findViewById(R.id.ll_lift_address);
        llPrice = findViewById(R.id.ll_price);
        etBathPrice = findViewById(R.id.et_bath_price);
        llWeight = findViewById(R.id.ll_weight);
        etWeight = findViewById(R.id.et_weight);
        llTop = findViewById(R.id.ll_top);
        // In create-order mode the top section is hidden, matching the submit check that only
        // requires price, weight and pick-up method outside that mode.
        llTop.setVisibility(createOrder ? View.GONE : View.VISIBLE);
        // The address section starts hidden and is shown only when driver pick-up is chosen.
        llLiftAddress.setVisibility(View.GONE);

        mAdapter = new AdapterAddBatch(baseContext, mData);
        // The delete callback removes the row at position from mData, which works because the
        // adapter was built on this same list.
        mAdapter.setOnItemClickCallback((position, value) -> {
            mData.remove(position);
            mAdapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        //解决item闪动问题
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);

        // Validation runs in a fixed order and stops at the first failure with a toast. Outside
        // create-order mode it checks price, weight and pick-up method first. It then runs the
        // adapter's own row check, requires at least one row, and for driver pick-up ("2")
        // requires province, city, district and address.
        tvSubmit.setOnClickListener(view -> {
            String bathPrice = etBathPrice.getText().toString();
            String weight = etWeight.getText().toString();
            if (!createOrder) {
                if (TextUtils.isEmpty(bathPrice)) {
                    showToast("请输入订单金额");
                    return;
                }
                if (TextUtils.isEmpty(weight)) {
                    showToast("请输入批次重量");
                    return;
                }
                if (TextUtils.isEmpty(liftType)) {
                    showToast("请选择提车方式");
                    return;
                }
            }
            //基本检测
            if (!TextUtils.isEmpty(mAdapter.checkData())) {
                showToast(mAdapter.checkData());
                return;
            }
            String carInfo = getCarInfo();
            if (TextUtils.isEmpty(carInfo)) {
                showToast("请添加车辆信息");
                return;
            }
            String address = etAddress.getText().toString();
            // The region and address checks apply only to driver pick-up; for "1" or an unset
            // liftType the block is skipped.
            if ("2".equals(liftType)) {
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
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入地址");
                    return;
                }
            }
            if (createOrder) {
                //来自于创建收车订单，汇总数据后直接返回
                AddBatchBean checkData = new AddBatchBean();
                // Price and weight are copied as typed and may be empty here, because their checks
                // run only outside create-order mode.
                checkData.carInfo = carInfo;
                checkData.price = bathPrice;
                checkData.weight = weight;
                Intent intent = new Intent();
                intent.putExtra("bean", checkData);
                AddBatchA.this.setResult(RESULT_OK, intent);
                LogUtil.d("添加批次-创建收车订单-车辆信息" + carInfo);
                finish();
            } else {
                // For customer delivery ("1") the province, city, district and address are sent as
                // empty strings. Otherwise the three indices look up the value fields in the
                // region tree, and the checks above have ensured all three are set.
                LogUtil.d("添加批次-车辆信息" + carInfo);
                //来自于订单管理，提交数据
                submit(orderId, liftType, "1".equals(liftType) ? "" : mCityData.get(selectPro).value,
                        "1".equals(liftType) ? "" : mCityData.get(selectPro).children.get(selectCity).value,
                        "1".equals(liftType) ? "" : mCityData.get(selectPro).children.get(selectCity).children.get(selectArea).value,
                        "1".equals(liftType) ? "" : address,
                        bathPrice, carInfo, weight);
            }
        });

        //取消
        tvCancel.setOnClickListener(view -> {
            finish();
        });
        //批量添加车辆
        tvAddBatch.setOnClickListener(view -> {
            InputNumDialog inputNumDialog = new InputNumDialog(baseContext);
            inputNumDialog.setOnDialogSelectListener((value, content) -> {
                // Appends value new rows, each starting with the same five component entries.
                // getCarInfo later reports only the titles whose type the user has set to 1.
                for (int i = 0; i < value; i++) {
                    BeforeAddBatchBean addBatchBean = new BeforeAddBatchBean();
                    List<TestBean> beanList = new ArrayList<>();
                    beanList.add(new TestBean("车架", 0, 0));
                    beanList.add(new TestBean("发动机", 0, 0));
                    beanList.add(new TestBean("变速箱", 0, 0));
                    beanList.add(new TestBean("前后桥", 0, 0));
                    beanList.add(new TestBean("方向机", 0, 0));
                    addBatchBean.beforeCondition = beanList;
                    mData.add(addBatchBean);
                    mAdapter.notifyDataSetChanged();
                }
            });
            inputNumDialog.show();
        });
        //选择提车方式
        tvLiftWay.setOnClickListener(view -> {
            List<String> data = new ArrayList<>();
            data.add("司机提回");
            data.add("客户送达");
            DropPopHelper popupHelper = new DropPopHelper(baseContext);
            popupHelper.setOnOneResultListener(value -> {
                // Index 0 in the list is driver pick-up and maps to "2" with the address section
                // shown. Index 1 is customer delivery and maps to "1" with it hidden. Switching
                // does not clear any region or address already entered.
                switch (value) {
                    case 0:
                        liftType = "2";
                        llLiftAddress.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        liftType = "1";
                        llLiftAddress.setVisibility(View.GONE);
                        break;
                }
            });
            popupHelper.initOnePop(baseContext, tvLiftWay, data);
        });
        tvProvince.setOnClickListener(view -> {
            // Tapping does nothing until the background parse has filled mCityData.
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper popupHelper = new DropPopHelper(baseContext);
            popupHelper.setOnOneResultListener(value -> {
                // A new province makes the city and district choices invalid, so both indices and
                // labels are cleared.
                selectPro = value;
                selectArea = -1;
                tvArea.setText("");
                selectCity = -1;
                tvCity.setText("");
            });
            popupHelper.initProvincePop(baseContext, tvProvince, mCityData);
        });
        tvCity.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            if (selectPro == -1) {
                showToast("请先选择省");
                return;
            }
            DropPopHelper popupHelper = new DropPopHelper(baseContext);
            popupHelper.setOnOneResultListener(value -> {
                selectCity = value;
                selectArea = -1;
                tvArea.setText("");
            });
            // Cities come from the chosen province's children, which is why a province must be
            // picked first.
            popupHelper.initCityPop(baseContext, tvCity, mCityData.get(selectPro).children);
        });
        tvArea.setOnClickListener(view -> {
            if (mCityData.size() == 0) {
                return;
            }
            if (selectCity == -1) {
                showToast("请先选择市");
                return;
            }
            DropPopHelper popupHelper = new DropPopHelper(baseContext);
            popupHelper.setOnOneResultListener(value -> {
                selectArea = value;
            });
            // Districts come from the chosen city's children under the chosen province, so
            // selectPro and selectCity must both be valid here.
            popupHelper.initAreaPop(baseContext, tvArea, mCityData.get(selectPro).children.get(selectCity).children);
        });
    }

    /**
     * Serialises every row in mData into a JSON array string for carInfo. It returns "" when there
     * are no rows, which lets the submit handler report that cars are missing. Create-order mode
     * sends both ids and display names for car type, number type and scrap type, plus sysNumber as
     * unknowNumber. Order-management mode sends the ids only, placing them in number_type and
     * scrap_type. In both modes condition lists the titles whose type is 1. For example, a row
     * with only 发动机 and 方向机 marked gives ["发动机","方向机"].
     */
    public String getCarInfo() {
        if (mData.size() == 0) {
            return "";
        }
        if (createOrder) {//创建收车订单
            LogUtil.d("添加批次-创建收车订单返回carInfo");
            List<AddCarTotalBean> addCar = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                BeforeAddBatchBean bean = mData.get(i);
                AddCarTotalBean info = new AddCarTotalBean();
                info.car_number = bean.car_number;
                info.unknowNumber = bean.sysNumber;
                info.car_type_id = bean.car_type_id;
                info.car_type_name = bean.car_type_name;
                info.number_type_id = bean.num_type_id;
                info.number_type = bean.num_type_name;
                info.brand_model = bean.brand;
                info.engine_number = bean.engine;
                info.scrap_type_id = bean.scrap_id;
                info.scrap_type = bean.scrap_name;
                info.vin = bean.vin;
                info.is_jianxiao = bean.is_jianxiao;
                info.remarks = bean.remark;
                info.price = bean.price;
                info.price_type = bean.price_type;
                List<String> list = new ArrayList<>();
                for (int j = 0; j < bean.beforeCondition.size(); j++) {
                    if (bean.beforeCondition.get(j).getType() == 1) {
                        //选中
                        list.add(bean.beforeCondition.get(j).getTitle());
                    }
                }
                info.condition = list;
                addCar.add(info);
            }
            return new Gson().toJson(addCar);
        } else {//订单管理
            LogUtil.d("添加批次-返回carInfo");
            List<PostAddBatchBean> addCar = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                BeforeAddBatchBean bean = mData.get(i);
                PostAddBatchBean info = new PostAddBatchBean();
                info.car_number = bean.car_number;
                info.car_type_id = bean.car_type_id;
                info.number_type = bean.num_type_id;
                info.brand_model = bean.brand;
                info.engine_number = bean.engine;
                info.scrap_type = bean.scrap_id;
                info.vin = bean.vin;
                info.is_jianxiao = bean.is_jianxiao;
                info.remarks = bean.remark;
                info.price = bean.price;
                info.price_type = bean.price_type;
                List<String> list = new ArrayList<>();
                for (int j = 0; j < bean.beforeCondition.size(); j++) {
                    if (bean.beforeCondition.get(j).getType() == 1) {
                        //选中
                        list.add(bean.beforeCondition.get(j).getTitle());
                    }
                }
                info.condition = list;
                addCar.add(info);
            }
            return new Gson().toJson(addCar);
        }
    }

    /**
     * Sends the batch through BusinessRequest with this activity passed in. The result is handled
     * in onFinally, which shows the returned message and, on success, notifies other screens and
     * closes this one.
     */
    private void submit(String orderId, String liftType, String pro, String city, String area, String address, String price, String carInfo, String weight) {
        new BusinessRequest().addBatch(orderId, liftType, pro, city, area, address, price, carInfo, weight, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean success, String msg) {
                showToast(msg);
                if (success) {
                    // The order lists (OrderCollectChildFG) reload to show the new batch count and weight.
                    EventBus.getDefault().post("refreshOrderStatus");
                    // RESULT_OK tells the screen that started this one for a result that a batch
                    // was added.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

}
