/*
 * Shows the full details of one car order. The activity is opened with the car id in the Intent,
 * loads it once in onCreate, and fills the views from the response. initView must run before
 * getDetail, because it reads the id and binds every view that the success callback writes to.
 * Status, order type and pickup type arrive as strings, and each is compared with "1" to pick one
 * of two labels.
 */
package com.evnorix.recyclingcarproject.ui.fg_driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.CarRequest;

public class DriverCarDetailA extends BaseA {

    private TextView carNum;
    private TextView status;
    private TextView tvOrderType;
    private TextView tvLiftType;
    private TextView tvOrderNo;
    private TextView tvPrice;
    private TextView tvCustomer;
    private TextView tvTel;
    private TextView tvAddress;
    private TextView tvCreateTime;
    private LinearLayout llAllocateTime;
    private TextView tvAllocateTime;
    private TextView tvCarNum;
    private TextView tvCarType;
    private TextView tvBrand;
    private TextView tvNumType;
    private TextView tvBaofei;
    private TextView tvEngine;
    private TextView tvJianxiao;
    private TextView tvImei;
    private TextView tvRemark;
    private LinearLayout llBackTime;
    private TextView tvBackTime;
    /**
     * Car id from the launching Intent. It is passed unchanged to CarRequest.getCarDetail.
     */
    private String carId;

    /**
     * Entry point for other screens. It puts the id under the "id" extra that initView reads back.
     */
    public static void enterThis(Context context, String id) {
        Intent intent = new Intent(context, DriverCarDetailA.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_driver_car_detail);
        initView();
        getDetail();
    }

    private void initView() {
        carId = getIntent().getStringExtra("id");
        // Sets the screen title to "Order details".
        initTitle("订单详情");
        carNum = (TextView) findViewById(R.id.car_num);
        status = (TextView) findViewById(R.id.status);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvLiftType = (TextView) findViewById(R.id.tv_lift_type);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        // This TextView is bound to the view with the id et_price.
        tvPrice = (TextView) findViewById(R.id.et_price);
        tvCustomer = (TextView) findViewById(R.id.tv_customer);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        llAllocateTime = (LinearLayout) findViewById(R.id.ll_allocate_time);
        tvAllocateTime = (TextView) findViewById(R.id.tv_allocate_time);
        tvCarNum = (TextView) findViewById(R.id.tv_car_num);
        tvCarType = (TextView) findViewById(R.id.tv_car_type);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        tvNumType = (TextView) findViewById(R.id.tv_num_type);
        tvBaofei = (TextView) findViewById(R.id.tv_baofei);
        tvEngine = (TextView) findViewById(R.id.tv_engine);
        tvJianxiao = (TextView) findViewById(R.id.tv_jianxiao);
        tvImei = (TextView) findViewById(R.id.tv_imei);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        llBackTime = (LinearLayout) findViewById(R.id.ll_back_time);
        tvBackTime = (TextView) findViewById(R.id.tv_back_time);
    }

    private void getDetail() {
        CarRequest carRequest = new CarRequest();
        // Asks for the detail with an empty second argument. Only the car id is used to pick the
        // record.
        carRequest.getCarDetail(carId,"", this, new MvpCallBack<HttpResult<CarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<CarDetailBean> result, String msg) {
                CarDetailBean data = result.data;
                carNum.setText("车牌号:"+data.car_number);
                // Only the value "1" means pending tow. Any other value, including null, shows
                // "completed". For example, status "2" shows completed.
                status.setText("1".equals(data.status)?"待拖车":"已完成");
                // Same rule as the label: "1" gets colorEF5A42, and everything else gets the main
                // color.
                status.setTextColor(getColor("1".equals(data.status)?R.color.colorEF5A42:R.color.main));
                // order_type "1" shows regular collection. Any other value shows order-based
                // collection.
                tvOrderType.setText("1".equals(data.order_type)?"常规收车":"订单式收车");
                // get_car_type "1" shows that the customer delivers the car. Any other value shows
                // that the driver picks it up.
                tvLiftType.setText("1".equals(data.get_car_type)?"客户送达":"司机提回");
                tvOrderNo.setText(data.order_num);
                tvPrice.setText(data.price);
                tvCustomer.setText(data.customer_name);
                tvTel.setText(data.phone);
                // The ti_addr_json field is shown as it arrives, with no parsing.
                tvAddress.setText(data.ti_addr_json);
                tvCreateTime.setText(data.order_time);
                tvAllocateTime.setText(data.distribution_time);
                // The weigh-time row stays hidden while the car is pending tow. It only appears
                // for the completed case, which matches how the label is chosen.
                llBackTime.setVisibility("1".equals(data.status)?View.GONE:View.VISIBLE);
                tvBackTime.setText(data.weigh_time);
                tvCarNum.setText(data.car_number);
                tvCarType.setText(data.car_type_name);
                tvBrand.setText(data.brand_model);
                tvNumType.setText(data.number_type_name);
                tvBaofei.setText(data.scrap_type_name);
                tvEngine.setText(data.engine_number);
                tvJianxiao.setText(data.is_jianxiao_str);
                tvImei.setText(data.vin);
                tvRemark.setText(data.remarks);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Failures are reported only here, as a toast with the message, because onFailure
                // is empty.
                if(!isSuccess)showToast(msg);
            }
        });
    }
}
