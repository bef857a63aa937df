/*
 * Shows the detail screen for one vehicle. enterThis starts the activity with an "id" extra.
 * onCreate binds every view in initView and then calls getData, which asks TearRequest for that
 * id's car detail and fills the views in the callback. The response decides which sections appear:
 * the assigned-dismantling block, the pre-processing status block and the dismantling status block
 * are each shown or collapsed from their own sub-object. The handle button leading to CarTearA
 * appears only for the matching dismantling user, and links in the status blocks open
 * PreHandleDetailA and CarTearDetailA for the car_id of the loaded record.
 */
package com.evnorix.recyclingcarproject.ui.fg_tear_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.TearCarDetailBean;
import com.evnorix.recyclingcarproject.bean.UserInfoBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreHandleDetailA;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;

/**
 * <p>
 * describe： 车辆详情页
 */
public class TearCarDetailA extends BaseA {
    /**
     * Id passed in through the "id" extra; it is the key of the detail request and is also what
     * the handle button hands to CarTearA.
     */
    private String pageId;
    private TextView tvCarNum;
    private TextView tvCarStatus;
    private TextView tvJianxiao;
    private TextView tvCarType;
    private TextView tvBrand;
    private TextView tvNumType;
    private TextView tvBaofei;
    private TextView tvEngineNum;
    private TextView tvRealWeight;
    private TextView tvStatus;
    private TextView tvOrder;
    private TextView tvImei;
    private TextView tvCarRemark;
    private TextView tvEnterTime;
    private TextView tvArchiveTime;
    private TextView tvTearType;
    private TextView tvTearWay;
    private TextView tvTearGroup;
    private TextView tvPrePerson;
    private TextView tvTearPerson;
    private TextView tvAssignTime;
    private TextView tvAssignTearRemark;
    private TextView tvPreStatus;
    private TextView tvPreHandler;
    private TextView tvFinishTime;
    private TextView tvPreRemark;
    private TextView tvPreDetail;
    private TextView tvDetail;
    private TextView tvTearStatus;
    private TextView tvAssigner;
    private TextView tvTransTearRemark;
    private TextView tvTearRemark;
    private TextView tvTearDetail;
    private TextView tvTearFinishTime;
    private LinearLayout llPreFinishTime;
    private LinearLayout llPreRemark;
    private View vPreLine;
    private LinearLayout llTearFinishTime;
    private LinearLayout llTearRemark;
    private View vTearLine;
    private LinearLayout llTopTear;
    private TextView tvHandle;

    /**
     * Starts this screen for one record; the "id" key must match what initView reads back, or
     * pageId will be null.
     */
    public static void enterThis(Context mContext, String id) {
        Intent intent = new Intent(mContext, TearCarDetailA.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that every findViewById there can resolve its view.
        setContentView(R.layout.a_tear_car_detail);
        // initView runs first because getData reads pageId and writes into the views it binds.
        initView();
        getData();
    }

    private void initView() {
        pageId = getIntent().getStringExtra("id");
        initTitle("车辆信息");
        tvCarNum = (TextView) findViewById(R.id.tv_car_num);
        tvCarStatus = (TextView) findViewById(R.id.tv_car_status);
        tvJianxiao = (TextView) findViewById(R.id.tv_jianxiao);
        tvCarType = (TextView) findViewById(R.id.tv_car_type);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        tvNumType = (TextView) findViewById(R.id.tv_num_type);
        tvBaofei = (TextView) findViewById(R.id.tv_baofei);
        tvEngineNum = (TextView) findViewById(R.id.tv_engine_num);
        tvRealWeight = (TextView) findViewById(R.id.tv_real_weight);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvOrder = (TextView) findViewById(R.id.tv_order);
        tvImei = (TextView) findViewById(R.id.tv_imei);
        tvCarRemark = (TextView) findViewById(R.id.tv_car_remark);

        tvEnterTime = (TextView) findViewById(R.id.tv_enter_time);
        tvArchiveTime = (TextView) findViewById(R.id.tv_archive_time);
        tvTearType = (TextView) findViewById(R.id.tv_tear_type);
        tvTearWay = (TextView) findViewById(R.id.tv_tear_way);
        tvTearGroup = (TextView) findViewById(R.id.tv_tear_group);
        tvPrePerson = (TextView) findViewById(R.id.tv_pre_person);
        tvTearPerson = (TextView) findViewById(R.id.tv_tear_person);
        tvAssignTime = (TextView) findViewById(R.id.tv_assign_time);
        tvAssignTearRemark = (TextView) findViewById(R.id.tv_assign_tear_remark);
        tvPreStatus = (TextView) findViewById(R.id.tv_pre_status);
        tvPreHandler = (TextView) findViewById(R.id.tv_pre_handler);
        tvFinishTime = (TextView) findViewById(R.id.tv_finish_time);
        tvPreRemark = (TextView) findViewById(R.id.tv_pre_remark);
        tvDetail = (TextView) findViewById(R.id.tv_pre_detail);
        tvTearStatus = (TextView) findViewById(R.id.tv_tear_status);
        tvAssigner = (TextView) findViewById(R.id.tv_assigner);
        tvTransTearRemark = (TextView) findViewById(R.id.tv_trans_tear_remark);
        tvTearRemark = (TextView) findViewById(R.id.tv_tear_remark);
        tvPreDetail = (TextView) findViewById(R.id.tv_pre_detail);
        tvTearFinishTime = (TextView) findViewById(R.id.tv_tear_finish_time);
        tvTearDetail = (TextView) findViewById(R.id.tv_tear_detail);
        llPreFinishTime = (LinearLayout) findViewById(R.id.ll_pre_finish_time);
        llPreRemark = (LinearLayout) findViewById(R.id.ll_pre_remark);
        vPreLine = (View) findViewById(R.id.v_pre_line);
        llTearFinishTime = (LinearLayout) findViewById(R.id.ll_tear_finish_time);
        llTearRemark = (LinearLayout) findViewById(R.id.ll_tear_remark);
        vTearLine = (View) findViewById(R.id.v_tear_line);
        llTopTear = findViewById(R.id.ll_top_tear);
        tvHandle = findViewById(R.id.tv_handle);
        // The handle button passes pageId, the id this screen was opened with, while the detail
        // links set in getData use car_id from the response.
        tvHandle.setOnClickListener(v -> CarTearA.enterThis(baseContext, pageId));
    }

    /**
     * Loads the detail once per creation; nothing else in this class calls it, so the views keep
     * whatever the first response set.
     */
    private void getData() {
        new TearRequest().getCarDetail(pageId, this, new MvpCallBack<HttpResult<TearCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<TearCarDetailBean> data, String message) {
                // temp is captured by the click listeners below, so the detail links always act on
                // the record from this response.
                TearCarDetailBean temp = data.data;
                // Opens PreHandleDetailA for the response's car_id; the link is only visible when
                // yu_info reports status 1.
                tvPreDetail.setOnClickListener(v -> PreHandleDetailA.enterThis(baseContext, temp.car_id));//预处理详情
                // The flag is true only when is_jianxiao equals the literal "是"; putting the
                // literal first keeps a null is_jianxiao from throwing.
                tvTearDetail.setOnClickListener(v -> CarTearDetailA.enterThis(baseContext, temp.car_id, "是".equals(temp.is_jianxiao)));//拆解详情
                tvCarNum.setText("车牌号:" + temp.car_number);
                tvJianxiao.setText(temp.is_jianxiao);
                tvCarType.setText(temp.car_type_id);
                tvBrand.setText(temp.brand_model);
                tvNumType.setText(temp.number_type);
                tvBaofei.setText(temp.scrap_type);
                tvEngineNum.setText(temp.engine_number);
                tvRealWeight.setText(temp.actual_net_weight);
                // The same status text fills both the header status view and the status row in the
                // field list.
                tvStatus.setText(WUtils.handleCarStatus(temp.status));
                tvCarStatus.setText(WUtils.handleCarStatus(temp.status));
                tvOrder.setText(temp.order_num);
                tvImei.setText(temp.vin);
                tvCarRemark.setText(temp.car_remarks);
                tvTransTearRemark.setText(temp.remarks);
                tvEnterTime.setText(temp.create_time);
                tvArchiveTime.setText(temp.gui_time);

                // The handle button shows only to the user recorded as chai_user_id, and only
                // while dismantling is not done (chai_info absent or status not 1). With no
                // stored user info its visibility is left as the layout sets it.
                UserInfoBean userInfo = (UserInfoBean) SpUtil.getInstance().getObject(SP_Params.userInfo);
                // chai_user_id is null-checked before equals, so a record with no dismantling user
                // hides the button instead of throwing.
                if (userInfo != null) {
                    if ((temp.chai_info == null || 1 != temp.chai_info.status) && temp.chai_user_id != null && temp.chai_user_id.equals(userInfo.id)) {
                        tvHandle.setVisibility(View.VISIBLE);
                    } else {
                        tvHandle.setVisibility(View.GONE);
                    }
                }

                // The assigned-dismantling block is shown only when take_apart_info exists and
                // names a dismantling user; otherwise it is collapsed and its text views keep
                // their layout text.
                if (temp.take_apart_info != null && temp.take_apart_info.chai_user_id != null) {
                    llTopTear.setVisibility(View.VISIBLE);
                    tvTearType.setText(temp.take_apart_info.take_apart_type);
                    tvTearWay.setText(temp.take_apart_info.take_apart_class);
                    tvTearGroup.setText(temp.take_apart_info.team_id);
                    tvPrePerson.setText(temp.take_apart_info.yu_user_id);
                    tvTearPerson.setText(temp.take_apart_info.chai_user_id);
                    tvAssignTime.setText(temp.take_apart_info.distribution_time);
                    tvAssignTearRemark.setText(temp.take_apart_info.chai_remarks);
                } else {
                    llTopTear.setVisibility(View.GONE);
                }

                // A yu_info without a name counts as not started. Status 1 marks it done, drawn in
                // R.color.main, and reveals the detail link, divider, finish time and remark rows;
                // any other status uses R.color.colorEF5A42 and hides those rows, though the
                // handler name, time and remark text are still filled in.
                if (temp.yu_info != null && temp.yu_info.name != null) {
                    tvPreStatus.setText(1 == temp.yu_info.status ? "已完成" : "未完成");
                    tvPreStatus.setTextColor(getColor(1 == temp.yu_info.status ? R.color.main : R.color.colorEF5A42));
                    tvPreDetail.setVisibility(1 == temp.yu_info.status ? View.VISIBLE : View.GONE);
                    vPreLine.setVisibility(1 == temp.yu_info.status ? View.VISIBLE : View.GONE);
                    tvPreHandler.setText(temp.yu_info.name);
                    tvFinishTime.setText(temp.yu_info.time);
                    llPreFinishTime.setVisibility(1 == temp.yu_info.status ? View.VISIBLE : View.GONE);
                    tvPreRemark.setText(temp.yu_info.remarks);
                    llPreRemark.setVisibility(1 == temp.yu_info.status ? View.VISIBLE : View.GONE);
                } else {
                    // The text colour is not set here, so it stays as the layout defines it.
                    tvPreStatus.setText("未完成");
                    tvPreDetail.setVisibility(View.GONE);
                    vPreLine.setVisibility(View.GONE);
                    llPreFinishTime.setVisibility(View.GONE);
                    llPreRemark.setVisibility(View.GONE);
                }


                // Follows the same rule as the pre-processing block, with chai_info.status 1 as
                // done and chai_info.name shown in the assigner view.
                if (temp.chai_info != null && temp.chai_info.name != null) {
                    tvTearStatus.setText(1 == temp.chai_info.status ? "已完成" : "未完成");
                    tvTearStatus.setTextColor(getColor(1 == temp.chai_info.status ? R.color.main : R.color.colorEF5A42));
                    tvAssigner.setText(temp.chai_info.name);
                    tvTearFinishTime.setText(temp.chai_info.time);
                    llTearFinishTime.setVisibility(1 == temp.chai_info.status ? View.VISIBLE : View.GONE);
                    tvTearRemark.setText(temp.chai_info.remarks);
                    llTearRemark.setVisibility(1 == temp.chai_info.status ? View.VISIBLE : View.GONE);
                    tvTearDetail.setVisibility(1 == temp.chai_info.status ? View.VISIBLE : View.GONE);
                    vTearLine.setVisibility(1 == temp.chai_info.status ? View.VISIBLE : View.GONE);
                } else {
                    // As in the pre-processing branch, the status colour stays as the layout sets
                    // it, and the assigner view keeps its layout text.
                    tvTearStatus.setText("未完成");
                    llTearFinishTime.setVisibility(View.GONE);
                    llTearRemark.setVisibility(View.GONE);
                    tvTearDetail.setVisibility(View.GONE);
                    vTearLine.setVisibility(View.GONE);
                }


            }

            // Only failures are reported, through a toast of the message the callback supplies;
            // onFailure below is empty, so this is the only error feedback on this screen.
            @Override
            public void onFinally(boolean isSuccess, String message) {
                if (!isSuccess) {
                    showToast(message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

}
