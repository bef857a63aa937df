/*
 * Shows the detail screen for one scrapped vehicle, identified by the "id" extra. enterThis packs
 * the id into the intent. onCreate binds the layout, initView looks up every text view and wires
 * two buttons, and getData requests the record and fills the views in its success callback. The id
 * read in initView is shared by both buttons, which open the handling screen and the
 * pre-processing detail screen for the same record. The screen closes itself when a launched
 * activity returns RESULT_OK.
 */
package com.evnorix.recyclingcarproject.ui.fg_pre_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PreCarDetailBean;
import com.evnorix.recyclingcarproject.bean.UserInfoBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.requests.PreRequest;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;

public class PreCarDetailA extends BaseA {

    private TextView tvCarNum,tvCarStatus,tvJianxiao,tvCarType,tvBrand,tvNumType,tvBaofei,tvEngineNum,tvRealWeight;
    private TextView tvStatus,tvOrder,tvImei,tvCarRemark,tvTearRemark,tvEnterTime,tvArchiveTime;
    private TextView tvTearType,tvTearWay,tvTearGroup,tvPrePerson,tvTearPerson,tvAssignTime,tvAssignTearRemark;

    /**
     * Status, handler, time and remark views for the pre-processing and dismantling sections. Each
     * is filled only when its matching info object is present in the response.
     */
    private TextView tvPreStatus,tvPreHandler,tvFinishTime,tvPreRemark;
    private TextView tvTearStatus,tvAssigner,tvHandle,tvPreDetail;

    /**
     * Record id taken from the launching intent. It is null when the screen starts without the
     * extra, and it is passed unchanged to the request and to both follow-up screens.
     */
    private String pageId;

    /**
     * Entry point for other screens: starts this activity with the record id under the "id" key
     * that initView reads back.
     */
    public static void enterThis(Context mContext,String id){
        Intent intent = new Intent(mContext,PreCarDetailA.class);
        intent.putExtra("id",id);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_pre_car_detail);
        // initView must run before getData, because it sets pageId and the view fields that the
        // success callback writes into.
        initView();
        getData();
    }

    private void initView() {
        pageId = getIntent().getStringExtra("id");
        initTitle("车辆信息");

        tvCarNum = findViewById(R.id.tv_car_num);
        tvCarStatus = findViewById(R.id.tv_car_status);
        tvJianxiao = findViewById(R.id.tv_jianxiao);
        tvCarType = findViewById(R.id.tv_car_type);
        tvBrand = findViewById(R.id.tv_brand);
        tvNumType = findViewById(R.id.tv_num_type);
        tvBaofei = findViewById(R.id.tv_baofei);
        tvEngineNum = findViewById(R.id.tv_engine_num);
        tvRealWeight = findViewById(R.id.tv_real_weight);
        tvStatus = findViewById(R.id.tv_status);
        tvOrder = findViewById(R.id.tv_order);
        tvImei = findViewById(R.id.tv_imei);
        tvCarRemark = findViewById(R.id.tv_car_remark);
        tvTearRemark = findViewById(R.id.tv_tear_remark);
        tvEnterTime = findViewById(R.id.tv_enter_time);
        tvArchiveTime = findViewById(R.id.tv_archive_time);
        tvTearType = findViewById(R.id.tv_tear_type);
        tvTearWay = findViewById(R.id.tv_tear_way);
        tvTearGroup = findViewById(R.id.tv_tear_group);
        tvPrePerson = findViewById(R.id.tv_pre_person);
        tvTearPerson = findViewById(R.id.tv_tear_person);
        tvAssignTime = findViewById(R.id.tv_assign_time);
        tvAssignTearRemark = findViewById(R.id.tv_assign_tear_remark);
        tvPreStatus = findViewById(R.id.tv_pre_status);
        tvPreHandler = findViewById(R.id.tv_pre_handler);
        tvFinishTime = findViewById(R.id.tv_finish_time);
        tvPreRemark = findViewById(R.id.tv_pre_remark);
        tvTearStatus = findViewById(R.id.tv_tear_status);
        tvAssigner = findViewById(R.id.tv_assigner);
        tvPreDetail = findViewById(R.id.tv_pre_detail);

        tvHandle = findViewById(R.id.tv_handle);
        // Both lambdas read pageId at click time, so they use the id set at the top of this
        // method.
        tvHandle.setOnClickListener(view->CarPreHandleA.enterThis(baseContext,pageId));
        tvPreDetail.setOnClickListener(view->PreHandleDetailA.enterThis(baseContext,pageId));
    }

    private void getData() {
        // The request carries pageId and this activity. The callback writes into the views
        // directly, and no loading indicator is shown for this request.
        new PreRequest().getCarDetail(pageId, this, new MvpCallBack<HttpResult<PreCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<PreCarDetailBean> t, String msg) {
                PreCarDetailBean data = t.data;
                tvCarNum.setText("车牌号:"+data.car_number);
                tvJianxiao.setText(data.is_jianxiao);
                tvCarType.setText(data.car_type_id);
                tvBrand.setText(data.brand_model);
                tvNumType.setText(data.number_type);
                tvBaofei.setText(data.scrap_type);
                tvEngineNum.setText(data.engine_number);
                tvRealWeight.setText(data.actual_net_weight);
                // Both status views show the same status value, converted by
                // WUtils.handleCarStatus.
                tvStatus.setText(WUtils.handleCarStatus(data.status));
                tvCarStatus.setText(WUtils.handleCarStatus(data.status));
                tvOrder.setText(data.order_num);
                tvImei.setText(data.vin);
                // An empty or null remark is shown as 无 ("none") instead of a blank line.
                tvCarRemark.setText(TextUtils.isEmpty(data.car_remarks)?"无":data.car_remarks);
                tvTearRemark.setText(TextUtils.isEmpty(data.remarks)?"无":data.remarks);
                tvEnterTime.setText(data.create_time);
                tvArchiveTime.setText(data.gui_time);

                // Only the assigned pre-processor sees the handle button while pre-processing is unfinished
                UserInfoBean user = (UserInfoBean) SpUtil.getInstance().getObject(SP_Params.userInfo);
                // When no user is stored, the handle button keeps its layout visibility.
                // Otherwise, a yu_info with status "0" and a yu_user_id equal to the user's id
                // shows it, while status "1", a missing yu_info or another user's id hides it.
                if (user != null) {
                    if (data.yu_info != null && !"1".equals(data.yu_info.status) && user.id.equals(data.yu_user_id)) {
                        tvHandle.setVisibility(View.VISIBLE);
                    } else {
                        tvHandle.setVisibility(View.GONE);
                    }
                }

                // The dismantling assignment fields are set only when take_apart_info exists.
                // Otherwise those views keep their layout text.
                if (data.take_apart_info != null) {
                    tvTearType.setText(data.take_apart_info.take_apart_class);
                    tvTearWay.setText(data.take_apart_info.take_apart_type);
                    tvTearGroup.setText(data.take_apart_info.team_id);
                    tvPrePerson.setText(data.take_apart_info.yu_user_id);
                    tvTearPerson.setText(data.take_apart_info.chai_user_id);
                    tvAssignTime.setText(data.take_apart_info.distribution_time);
                    tvAssignTearRemark.setText(data.take_apart_info.chai_remarks);
                }

                if (data.yu_info != null) {
                    // Status "1" shows completed (已完成) in the main color. Any other value,
                    // including null, shows not completed (未完成) in the red-orange color.
                    tvPreStatus.setText("1".equals(data.yu_info.status)?"已完成":"未完成");
                    tvPreStatus.setTextColor(getColor("1".equals(data.yu_info.status)?R.color.main:R.color.colorEF5A42));
                    tvPreHandler.setText(data.yu_info.name);
                    tvFinishTime.setText(data.yu_info.time);
                    tvPreRemark.setText(data.yu_info.remarks);
                }

                if (data.chai_info != null) {
                    tvTearStatus.setText("1".equals(data.chai_info.status)?"已完成":"未完成");
                    tvTearStatus.setTextColor(getColor("1".equals(data.chai_info.status)?R.color.main:R.color.colorEF5A42));
                    tvAssigner.setText(data.chai_info.name);
                }
            }

            // Failures are reported in onFinally, which shows the message as a toast.
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                if (!isSuccess) {
                    PreCarDetailA.this.showToast(msg);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            finish();
        }
    }
}
