/*
 * Shows the full record of one vehicle: the id from the launching Intent is fetched through
 * LeaderRequest, and the response fills many labels, two lists and several sections that are shown
 * or hidden. initView must run before getData, because the success callback writes into views and
 * adapters that initView looks up and wires. The two backing lists are cleared and refilled in
 * place rather than replaced. Buttons open the pre-treatment detail, dismantling detail and
 * allocation screens with the same id, and a RESULT_OK from a returning screen triggers a fresh
 * fetch.
 */
package com.evnorix.recyclingcarproject.ui.fg_learder_car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderCarDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearRecord;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterVerification;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.LeaderPreDetailA;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.LeaderTearDetailA;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.OrderAllocationA;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is split between the view references found once in initView and mBean, which holds
 * the last successful response.
 */
public class LeaderCarDetailA extends BaseA {
    /**
     * Last loaded detail; it is null until the first success, and the submit button checks it
     * before reading mBean.id.
     */
    private LeaderCarDetailBean mBean;
    /**
     * Id read from the Intent extra "id"; it is passed both to the detail request and to each
     * screen opened from here.
     */
    private String carId;
    private TextView carNum,status,tvJianxiao,carType,carBrand,numType,scrapType,engineNum,realWeight,tvStatus,tvOrderNum,carImei,carRemark;
    private TextView tearRemark,enterTime,guiTime,tearType,tearWay,tvLayout1BillingMethod,tvLayout1Price,tvLayout2BillingMethod;
    private TextView tvLayout2Weight,tvLayout2UnitPrice,tvLayout2Price,tearGroup,prePerson,tearPerson,allocateTime,allocateRemark,preStatus;
    private TextView prePerson2,completeTime,preRemark,tvPreDetail,tearStatus,tearPerson2,preRemark2,tvTearDetail,tvSubmit;
    private AdapterVerification mVeriAdapter;
    private AdapterTearRecord mTearAdapter;
    private MyRecyclerView rvVerification,rvTear;
    private View vPreLine,vTearLine;
    private LinearLayout llCheckInfo,llTearRecord,llTearAllocate,layout1,layout2,llGui,llPrePerson2,llCompleteTime,llPreRemark,llTearInfo,llTearPerson2,llPreRemark2,llPreInfo;
    /**
     * Handed to mVeriAdapter in initView and refilled in place on each load, never reassigned;
     * mTearData below is handled the same way with mTearAdapter.
     */
    private List<LeaderCarDetailBean.VerificationListBean> mVeriData = new ArrayList<>();
    private List<LeaderCarDetailBean.SparePartsListBean> mTearData = new ArrayList<>();

    /**
     * Stores the vehicle id under the extra key "id", which initView reads back, so both sides
     * must use the same key.
     */
    public static void enterThis(Context context, String id){
        Intent i = new Intent(context, LeaderCarDetailA.class);
        i.putExtra("id",id);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so its findViewById lookups resolve, and getData runs
        // right after, once the views are ready.
        setContentView(R.layout.a_leader_car_detail);
        initView();
        getData();
    }

    private void initView() {
        // A missing extra leaves carId null, and that null is passed as-is to getCarDetail and to
        // the detail screens.
        carId = getIntent().getStringExtra("id");
        initTitle("车辆信息");
        carNum = findViewById(R.id.car_num);
        status = findViewById(R.id.status);
        tvJianxiao = findViewById(R.id.tv_jianxiao);
        carType = findViewById(R.id.car_type);
        carBrand = findViewById(R.id.car_brand);
        numType = findViewById(R.id.num_type);
        scrapType = findViewById(R.id.scrap_type);
        engineNum = findViewById(R.id.engine_num);
        realWeight = findViewById(R.id.real_weight);
        tvStatus = findViewById(R.id.tv_status);
        tvOrderNum = findViewById(R.id.tv_order_num);
        carImei = findViewById(R.id.car_imei);
        carRemark = findViewById(R.id.car_remark);
        tearRemark = findViewById(R.id.tear_remark);
        enterTime = findViewById(R.id.enter_time);
        guiTime = findViewById(R.id.gui_time);
        llCheckInfo = findViewById(R.id.ll_check_info);
        llTearRecord = findViewById(R.id.ll_tear_record);
        llTearAllocate = findViewById(R.id.ll_tear_allocate);
        tearType = findViewById(R.id.tear_type);
        tearWay = findViewById(R.id.tear_way);
        layout1 = findViewById(R.id.layout1);
        tvLayout1BillingMethod = findViewById(R.id.tv_layout1_billing_method);
        tvLayout1Price = findViewById(R.id.tv_layout1_price);
        layout2 = findViewById(R.id.layout2);
        tvLayout2BillingMethod = findViewById(R.id.tv_layout2_billing_method);
        tvLayout2Weight = findViewById(R.id.tv_layout2_weight);
        tvLayout2UnitPrice = findViewById(R.id.tv_layout2_unit_price);
        tvLayout2Price = findViewById(R.id.tv_layout2_price);
        tearGroup = findViewById(R.id.tear_group);
        prePerson = findViewById(R.id.pre_person);
        tearPerson = findViewById(R.id.tear_person);
        allocateTime = findViewById(R.id.allocate_time);
        allocateRemark = findViewById(R.id.allocate_remark);
        llPreInfo = findViewById(R.id.ll_pre_info);
        preStatus = findViewById(R.id.pre_status);
        prePerson2 = findViewById(R.id.pre_person2);
        completeTime = findViewById(R.id.complete_time);
        preRemark = findViewById(R.id.pre_remark);
        tvPreDetail = findViewById(R.id.tv_pre_detail);
        llTearInfo = findViewById(R.id.ll_tear_info);
        tearStatus = findViewById(R.id.tear_status);
        tearPerson2 = findViewById(R.id.tear_person2);
        preRemark2 = findViewById(R.id.pre_remark2);
        tvTearDetail = findViewById(R.id.tv_tear_detail);
        tvSubmit = findViewById(R.id.tv_submit);

        llGui = findViewById(R.id.ll_gui);
        llPrePerson2 = findViewById(R.id.ll_pre_person2);
        llCompleteTime = findViewById(R.id.ll_complete_time);
        llPreRemark = findViewById(R.id.ll_pre_remark);
        vPreLine = findViewById(R.id.v_pre_line);
        llTearPerson2 = findViewById(R.id.ll_tear_person2);
        llPreRemark2 = findViewById(R.id.ll_pre_remark2);
        vTearLine = findViewById(R.id.v_tear_line);
        rvVerification = (MyRecyclerView)findViewById(R.id.rv_verification);
        rvTear = (MyRecyclerView)findViewById(R.id.rv_tear);
        // Adapters are built over the still-empty lists so the RecyclerViews are attached before
        // data arrives; onSuccess fills these same lists later.
        mVeriAdapter = new AdapterVerification(baseContext,mVeriData);
        rvVerification.setLayoutManager(WUtils.verManager(baseContext));
        rvVerification.setAdapter(mVeriAdapter);
        mTearAdapter = new AdapterTearRecord(baseContext,mTearData);
        rvTear.setLayoutManager(WUtils.verManager(baseContext));
        rvTear.setAdapter(mTearAdapter);
        tvPreDetail.setOnClickListener(v -> {
            LeaderPreDetailA.enterThis(baseContext,carId);
        });
        tvTearDetail.setOnClickListener(v -> {
            LeaderTearDetailA.enterThis(baseContext,carId);
        });
        // Allocation needs both carId and the record's own id from the response, so clicks before
        // the first successful load do nothing.
        tvSubmit.setOnClickListener(v -> {
            if(null == mBean)
                return;
            OrderAllocationA.enterThis(baseContext,carId,mBean.id);
        });
    }

    private void getData() {
        showLoading();
        // The request receives this Activity along with carId, and the anonymous callback reads
        // and writes the Activity's fields directly.
        new LeaderRequest().getCarDetail(carId, this, new MvpCallBack<HttpResult<LeaderCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<LeaderCarDetailBean> data, String desc) {
                // Both lists are cleared before refilling, so a reload triggered from
                // onActivityResult replaces the rows instead of appending to them.
                mVeriData.clear();
                mTearData.clear();
                mBean = data.data;
                mVeriData.addAll(data.data.verification_list);
                mVeriAdapter.notifyDataSetChanged();
                // Each record section is hidden when its list is empty; for example, no
                // verification entries hides llCheckInfo entirely, and the tear list controls
                // llTearRecord the same way.
                llCheckInfo.setVisibility(mVeriData.size() == 0?View.GONE:View.VISIBLE);
                mTearData.addAll(data.data.spare_parts_list);
                mTearAdapter.notifyDataSetChanged();
                llTearRecord.setVisibility(mTearData.size() == 0?View.GONE:View.VISIBLE);

                carNum.setText("车牌号:"+mBean.car_number);
                status.setText(WUtils.handleCarStatus(mBean.status));
                // The submit button appears only for status "0" or "5"; every other status,
                // including null, hides it.
                tvSubmit.setVisibility("0".equals(mBean.status)||"5".equals(mBean.status)?View.VISIBLE:View.GONE);
                tvJianxiao.setText(mBean.is_jianxiao);// 是否简消
                carType.setText(mBean.car_type_id);
                carBrand.setText(mBean.brand_model);
                numType.setText(mBean.number_type);// 牌照类型
                scrapType.setText(mBean.scrap_type);//报废类型
                engineNum.setText(mBean.engine_number);//发动机号
                realWeight.setText(mBean.actual_net_weight);// 实际整车重量

                // The same WUtils.handleCarStatus mapping feeds both the header label and this
                // one, so the two always agree.
                tvStatus.setText(WUtils.handleCarStatus(mBean.status));
                tvOrderNum.setText(mBean.order_num);
                carImei.setText(mBean.vin);
                // An empty or null remark falls back to the placeholder 无, so the label never
                // shows blank; later remark fields use the same fallback.
                carRemark.setText(TextUtils.isEmpty(mBean.car_remarks)?"无":mBean.car_remarks);
                tearRemark.setText(TextUtils.isEmpty(mBean.remarks)?"无":mBean.remarks);
                enterTime.setText(mBean.create_time);
                // A null take_apart_type is treated as not yet allocated: the whole allocation
                // block is hidden, and none of its labels or pricing layouts are touched.
                if(null == mBean.take_apart_info.take_apart_type){
                    //未分配
                    llTearAllocate.setVisibility(View.GONE);
                }else{
                    llTearAllocate.setVisibility(View.VISIBLE);
                    tearType.setText(mBean.take_apart_info.take_apart_class); //拆解类型
                    tearWay.setText(mBean.take_apart_info.take_apart_type);
                    tearGroup.setText(mBean.take_apart_info.team_id);
                    prePerson.setText(mBean.take_apart_info.yu_user_id);
                    tearPerson.setText(mBean.take_apart_info.chai_user_id);
                    allocateTime.setText(mBean.take_apart_info.distribution_time);
                    allocateRemark.setText(TextUtils.isEmpty(mBean.take_apart_info.chai_remarks)?"无":mBean.take_apart_info.chai_remarks);//备注
                    // A price_type of "1" selects the per-vehicle layout, which uses
                    // take_apart_info.price; any other value, including null, falls to the weight
                    // layout, which reads the top-level weight and price_one instead.
                    if(TextUtils.equals("1",mBean.price_type)) {
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        tvLayout1BillingMethod.setText("按辆");
                        tvLayout1Price.setText(mBean.take_apart_info.price+"元");
                    }else {
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);
                        tvLayout2BillingMethod.setText("按重量");
                        //报废车 重量 （单位：吨） ，费用 按重量这种获取
                        float weight = TextUtils.isEmpty(mBean.weight) ? 0 : Float.parseFloat(mBean.weight);
                        float weightKg = weight * 1000;
                        // As with weight, an empty unit price counts as 0, so missing data shows
                        // 0.0kg, 0.0元/吨 and a total of 0.00元.
                        float price = TextUtils.isEmpty(mBean.price_one) ? 0 : Float.parseFloat(mBean.price_one);
                        tvLayout2Weight.setText( weightKg + "kg");
                        tvLayout2UnitPrice.setText(price + "元/吨");
                        // The unit price is per ton, so it is divided by 1000 to get a per-kg
                        // rate. For example, weight "1.5" and price_one "800" give 1500.0 kg times
                        // 0.8, shown as 1200.00元, while the labels read 1500.0kg and 800.0元/吨
                        // because floats print with a decimal.
                        float total = weightKg * (price / 1000);
                        // The pattern #0.00 keeps two decimals and at least one integer digit, so
                        // a total of 0.5 prints as 0.50.
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        tvLayout2Price.setText(decimalFormat.format(total) + "元");
                    }

                }
                // A null yu_info.status means there is no pre-treatment record: the section is
                // hidden, yet the status text is still set to 未完成 in the red color. A status of
                // "0" hides the time, divider, remark row and detail link, and only other values
                // show them.
                if(null == mBean.yu_info.status){
                    llPreInfo.setVisibility(View.GONE);
                    preStatus.setText("未完成");
                    preStatus.setTextColor(baseContext.getColor(R.color.colorEF5A42));
                    llCompleteTime.setVisibility(View.GONE);
                    llPreRemark.setVisibility(View.GONE);
                    vPreLine.setVisibility(View.GONE);
                    tvPreDetail.setVisibility(View.GONE);
                }else{
                    llPreInfo.setVisibility(View.VISIBLE);
                    preStatus.setText("0".equals(mBean.yu_info.status)?"未完成":"已完成");// "0" 未完成
                    preStatus.setTextColor(baseContext.getColor("0".equals(mBean.yu_info.status)?R.color.colorEF5A42:R.color.main));
                    // The person row depends only on the name, not on the status, so a record
                    // whose status is "0" can still show a name.
                    llPrePerson2.setVisibility(TextUtils.isEmpty(mBean.yu_info.name)?View.GONE:View.VISIBLE);
                    prePerson2.setText(mBean.yu_info.name);
                    llCompleteTime.setVisibility("0".equals(mBean.yu_info.status)?View.GONE:View.VISIBLE);
                    completeTime.setText(mBean.yu_info.time);
                    vPreLine.setVisibility("0".equals(mBean.yu_info.status)?View.GONE:View.VISIBLE);
                    // Only logs whether the divider ended up hidden; it does not change the UI.
                    LogUtil.d("预处理信息横线vPreLine.getVisibility= GONE ? "+(vPreLine.getVisibility() == View.GONE));
                    llPreRemark.setVisibility("0".equals(mBean.yu_info.status)?View.GONE:View.VISIBLE);
                    tvPreDetail.setVisibility("0".equals(mBean.yu_info.status)?View.GONE:View.VISIBLE);

                    preRemark.setText(TextUtils.isEmpty(mBean.yu_info.remarks)?"无":mBean.yu_info.remarks);
                }

                // Follows the same pattern as the pre-treatment block but for chai_info; the null
                // branch here does not set llTearPerson2, so that row keeps whatever visibility
                // the layout or an earlier load gave it.
                if(null == mBean.chai_info.status){
                    llTearInfo.setVisibility(View.GONE);
                    tearStatus.setText("未完成");
                    tearStatus.setTextColor(getColor(R.color.colorEF5A42));
                    llPreRemark2.setVisibility(View.GONE);
                    vTearLine.setVisibility(View.GONE);
                    tvTearDetail.setVisibility(View.GONE);
                }else{
                    llTearInfo.setVisibility(View.VISIBLE);
                    tearStatus.setText("0".equals(mBean.chai_info.status)?"未完成":"已完成");// "0" 未完成
                    tearStatus.setTextColor(baseContext.getColor("0".equals(mBean.chai_info.status)?R.color.colorEF5A42:R.color.main));

                    llTearPerson2.setVisibility(TextUtils.isEmpty(mBean.chai_info.name)?View.GONE:View.VISIBLE);
                    tearPerson2.setText(mBean.chai_info.name);

                    llPreRemark2.setVisibility("0".equals(mBean.chai_info.status)?View.GONE:View.VISIBLE);
                    vTearLine.setVisibility("0".equals(mBean.chai_info.status)?View.GONE:View.VISIBLE);
                    tvTearDetail.setVisibility("0".equals(mBean.chai_info.status)?View.GONE:View.VISIBLE);
                    preRemark2.setText(TextUtils.isEmpty(mBean.chai_info.remarks)?"无":mBean.chai_info.remarks);
                }

                guiTime.setText(mBean.gui_time);
                // The text is set first regardless; the completion row is shown only when gui_time
                // is non-empty.
                llGui.setVisibility(TextUtils.isEmpty(mBean.gui_time)?View.GONE:View.VISIBLE);
            }

            @Override
            public void onFinally(boolean isSuccess, String desc) {
                hideLoading();
                // When isSuccess is false, desc is shown as a toast. The loading indicator is dismissed in
                // either case.
                if(!isSuccess){
                    showToast(desc);
                }

            }

            @Override
            public void onFailure(String code, String desc) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, and a cancelled return keeps the current data on screen; the
        // reload reuses carId, and getData clears both lists before refilling.
        if(RESULT_OK == resultCode){
            getData();
        }
    }
}
