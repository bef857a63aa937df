/*
 * Shows the detail of one schedule car fetched by the id in its intent, and lets the user allocate
 * the car while its status is "0". onCreate sets the layout, then initView reads the id and binds
 * the views and the allocate button, and only after that does getDetail fill the views, which it
 * needs to do last because it uses carId and those views. Allocation goes through AllocationDialog
 * and ScheduleRequest.allocate. A success reloads this detail and posts "refreshScheduleCar",
 * which CarChildFG answers by reloading its list.
 */
package com.evnorix.recyclingcarproject.ui.fg_car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.ScheduleCarDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.ScheduleRequest;
import com.evnorix.recyclingcarproject.widget.AllocationDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarDetailA extends BaseA {
    /**
     * Comes from the intent extra "id". It is used both to fetch the detail and as the only
     * element of the allocation id list.
     */
    private String carId;
    private TextView carBrand;
    private TextView carNum;
    private TextView carType;
    private TextView engineNum;
    private LinearLayout llAllocateInfo;
    private LinearLayout llAllocateTime;
    private LinearLayout llBackTime;
    private TextView numType;
    private TextView scrapType;
    private TextView status;
    private TextView tvAddress;
    private TextView tvAllocateTime;
    private TextView tvAllocation;
    private TextView tvBackTime;
    private TextView tvCarNum;
    private TextView tvCustomer;
    private TextView tvDriver;
    private TextView tvGetType;
    private TextView tvImei;
    private TextView tvJianxiao;
    private TextView tvOrderNo;
    private TextView tvOrderTime;
    private TextView tvOrderType;
    private TextView tvPrice;
    private TextView tvRemark;
    private TextView tvTel;

    /**
     * Stores the id under the "id" key, which is the key initView reads back.
     */
    public static void enterThis(Context activity, String id) {
        Intent intent = new Intent(activity, CarDetailA.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_car_detail);
        initView();
        getDetail();
    }

    private void getDetail() {
        new ScheduleRequest().getScheduleCarDetail(this.carId, this, new MvpCallBack<HttpResult<ScheduleCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<ScheduleCarDetailBean> result, String msg) {
                ScheduleCarDetailBean model = result.data;
                CarDetailA.this.carNum.setText("车牌号:" + model.car_number);
                // Status "0" shows the allocate button and hides the allocation info and time
                // rows, and any other status reverses this. For example, status "1" hides the
                // button, shows both rows, hides the return-time row and uses colour colorEF5A42.
                CarDetailA.this.tvAllocation.setVisibility("0".equals(model.status) ? View.VISIBLE : View.GONE);
                CarDetailA.this.llAllocateInfo.setVisibility("0".equals(model.status) ? View.GONE : View.VISIBLE);
                CarDetailA.this.llAllocateTime.setVisibility("0".equals(model.status) ? View.GONE : View.VISIBLE);
                // Only status "2" uses the main colour. Context.getColor(int) requires API level
                // 23 or higher.
                CarDetailA.this.status.setTextColor(CarDetailA.this.baseContext.getColor("2".equals(model.status) ? R.color.main : R.color.colorEF5A42));
                CarDetailA.this.llBackTime.setVisibility("2".equals(model.status) ? View.VISIBLE : View.GONE);
                // The equals checks above accept a null status, but a switch on a null String
                // throws NullPointerException. Any value other than "1" or "2", including "0",
                // takes the default label.
                switch (model.status) {
                    case "1":
                        CarDetailA.this.status.setText("待拖车");
                        break;
                    case "2":
                        CarDetailA.this.status.setText("已完成");
                        break;
                    default:
                        CarDetailA.this.status.setText("待分配");
                        break;
                }
                // Both type fields compare only against "1", so any other value, including null,
                // gets the second label.
                CarDetailA.this.tvOrderType.setText("1".equals(model.order_type) ? "常规收车" : "订单式收车");
                CarDetailA.this.tvGetType.setText("1".equals(model.get_car_type) ? "客户送达" : "司机提回");
                CarDetailA.this.tvOrderNo.setText(model.order_num);
                CarDetailA.this.tvCustomer.setText(model.customer_name);
                CarDetailA.this.tvTel.setText(model.phone);
                CarDetailA.this.tvAddress.setText(model.ti_addr_json);
                CarDetailA.this.tvOrderTime.setText(model.order_time);
                CarDetailA.this.tvAllocateTime.setText(model.distribution_time);
                CarDetailA.this.tvBackTime.setText(model.trailer_time);
                CarDetailA.this.tvDriver.setText(model.trailer_name);
                CarDetailA.this.tvPrice.setText(model.trailer_price);
                CarDetailA.this.tvCarNum.setText(model.car_number);
                CarDetailA.this.carType.setText(model.car_type_id);
                CarDetailA.this.carBrand.setText(model.brand_model);
                CarDetailA.this.numType.setText(model.number_type);
                CarDetailA.this.scrapType.setText(model.scrap_type);
                CarDetailA.this.engineNum.setText(model.engine_number);
                CarDetailA.this.tvJianxiao.setText(model.is_jianxiao);
                CarDetailA.this.tvImei.setText(model.vin);
                CarDetailA.this.tvRemark.setText(model.remarks);
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // A failure only shows a toast, and the views keep whatever they showed before; on
                // the first load that is the layout's defaults.
                if (!isSuccess) {
                    CarDetailA.this.showToast(msg);
                }
            }
        });
    }

    private void initView() {
        // Read before anything else so that getDetail and the allocate button both have the id; it
        // is null if the extra is missing.
        this.carId = getIntent().getStringExtra("id");
        initTitle("车辆详情");
        this.carNum = (TextView) findViewById(R.id.car_num);
        this.status = (TextView) findViewById(R.id.status);
        this.tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        this.tvGetType = (TextView) findViewById(R.id.tv_get_type);
        this.tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        this.tvCustomer = (TextView) findViewById(R.id.tv_customer);
        this.tvTel = (TextView) findViewById(R.id.tv_tel);
        this.tvAddress = (TextView) findViewById(R.id.tv_address);
        this.tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        this.llAllocateTime = (LinearLayout) findViewById(R.id.ll_allocate_time);
        this.tvAllocateTime = (TextView) findViewById(R.id.tv_allocate_time);
        this.llAllocateInfo = (LinearLayout) findViewById(R.id.ll_allocate_info);
        this.tvDriver = (TextView) findViewById(R.id.tv_driver);
        // The price text is bound to the view with id et_price.
        this.tvPrice = (TextView) findViewById(R.id.et_price);
        this.tvCarNum = (TextView) findViewById(R.id.tv_car_num);
        this.carType = (TextView) findViewById(R.id.car_type);
        this.carBrand = (TextView) findViewById(R.id.car_brand);
        this.numType = (TextView) findViewById(R.id.num_type);
        this.scrapType = (TextView) findViewById(R.id.scrap_type);
        this.engineNum = (TextView) findViewById(R.id.engine_num);
        this.tvJianxiao = (TextView) findViewById(R.id.tv_jianxiao);
        this.tvImei = (TextView) findViewById(R.id.tv_imei);
        this.tvRemark = (TextView) findViewById(R.id.tv_remark);
        this.llBackTime = (LinearLayout) findViewById(R.id.ll_back_time);
        this.tvBackTime = (TextView) findViewById(R.id.tv_back_time);
        this.tvAllocation = (TextView) findViewById(R.id.tv_allocation);
        // Allocates only this car, sent as a one-element JSON array in the same format the list
        // screen sends.
        this.tvAllocation.setOnClickListener(v -> {
            AllocationDialog dialog = new AllocationDialog(this.baseContext);
            dialog.setOnAllocateResultListener((type, driverId, companyId, money) -> {
                List<String> carIds = new ArrayList<>();
                carIds.add(this.carId);
                submitAllocate(type, new Gson().toJson(carIds), driverId, companyId, money);
            });
            dialog.show();
        });
    }

    private void submitAllocate(String type, String carId, String driverId, String companyId, String money) {
        new ScheduleRequest().allocate(type, carId, driverId, companyId, money, this.baseContext, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result, String msg) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // The server message is shown whether the allocation succeeded or failed.
                CarDetailA.this.showToast(msg);
                // On success the detail is reloaded so the new status hides the allocate button,
                // and the car lists reload.
                if (isSuccess) {
                    CarDetailA.this.getDetail();
                    EventBus.getDefault().post("refreshScheduleCar");
                }
            }
        });
    }
}
