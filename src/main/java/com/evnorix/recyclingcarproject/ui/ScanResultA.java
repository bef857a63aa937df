/*
 * Receives a car id through enterThis, fetches that car's details once through
 * LeaderRequest.getCarDetail on creation, and fills a fixed set of views from the reply. onCreate
 * sets the layout, then initView reads the id and binds the views, then getData sends the request.
 * The success callback writes into those views, so that order matters. A failed load leaves the
 * views as the layout declares them and shows the message as a toast.
 */
package com.evnorix.recyclingcarproject.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lingber.mycontrol.datagridview.DataGridView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderCarDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.utils.WUtils;

//扫码的结果
public class ScanResultA extends BaseA {
    /**
     * Static entry point that stores the id in the Intent under the key "id", which initView reads
     * back.
     */
    public static void enterThis(Context mContext, String id) {
        Intent intent = new Intent(mContext, ScanResultA.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Set once in initView from the launching Intent and used only by getData.
     */
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up a view
        // in this layout.
        setContentView(R.layout.a_scan_result);
        initView();
        // getData runs after initView so that carId and the views exist before the reply callback
        // writes into them.
        getData();
    }

    /**
     * Bound in initView. getData's success handler is the only code here that sets their text or
     * visibility.
     */
    private TextView tvSubmit, preStatus, tearPerson2, preRemark2, tearStatus, carNum, status, tvJianxiao, carType, carBrand, numType, scrapType, engineNum, realWeight, tvStatus, tvOrderNum
            , carImei, carRemark, tearRemark, enterTime, guiTime, tearType, tearWay, tearGroup, allocateTime, prePerson, tearPerson, tvTearDetail
            , allocateRemark, prePerson2, completeTime, preRemark, tvPreDetail;
    private DataGridView dataGridView;
    private LinearLayout llGui, llCheckInfo, llTearRecord, llTearAllocate, llPreInfo, llTearInfo;

    private void initView() {
        // getStringExtra returns null if the Activity was started without the "id" extra, and that
        // null is passed straight to getCarDetail.
        carId = getIntent().getStringExtra("id");
        initTitle("车辆信息");
        carNum = (TextView) findViewById(R.id.car_num);
        status = (TextView) findViewById(R.id.status);
        tvJianxiao = (TextView) findViewById(R.id.tv_jianxiao);
        carType = (TextView) findViewById(R.id.car_type);
        carBrand = (TextView) findViewById(R.id.car_brand);
        numType = (TextView) findViewById(R.id.num_type);
        scrapType = (TextView) findViewById(R.id.scrap_type);
        engineNum = (TextView) findViewById(R.id.engine_num);
        realWeight = (TextView) findViewById(R.id.real_weight);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        carImei = (TextView) findViewById(R.id.car_imei);
        carRemark = (TextView) findViewById(R.id.car_remark);
        tearRemark = (TextView) findViewById(R.id.tear_remark);
        enterTime = (TextView) findViewById(R.id.enter_time);
        llGui = (LinearLayout) findViewById(R.id.ll_gui);
        guiTime = (TextView) findViewById(R.id.gui_time);
        llCheckInfo = (LinearLayout) findViewById(R.id.ll_check_info);
        dataGridView = (DataGridView) findViewById(R.id.dataGridView);
        llTearRecord = (LinearLayout) findViewById(R.id.ll_tear_record);
        llTearAllocate = (LinearLayout) findViewById(R.id.ll_tear_allocate);
        tearType = (TextView) findViewById(R.id.tear_type);
        tearWay = (TextView) findViewById(R.id.tear_way);
        tearGroup = (TextView) findViewById(R.id.tear_group);
        prePerson = (TextView) findViewById(R.id.pre_person);
        tearPerson = (TextView) findViewById(R.id.tear_person);
        allocateTime = (TextView) findViewById(R.id.allocate_time);
        allocateRemark = (TextView) findViewById(R.id.allocate_remark);
        llPreInfo = (LinearLayout) findViewById(R.id.ll_pre_info);
        preStatus = (TextView) findViewById(R.id.pre_status);
        prePerson2 = (TextView) findViewById(R.id.pre_person2);
        completeTime = (TextView) findViewById(R.id.complete_time);
        preRemark = (TextView) findViewById(R.id.pre_remark);
        tvPreDetail = (TextView) findViewById(R.id.tv_pre_detail);

        llTearInfo = (LinearLayout) findViewById(R.id.ll_tear_info);
        tearStatus = (TextView) findViewById(R.id.tear_status);
        tearPerson2 = (TextView) findViewById(R.id.tear_person2);
        preRemark2 = (TextView) findViewById(R.id.pre_remark2);
        tvTearDetail = (TextView) findViewById(R.id.tv_tear_detail);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    private void getData() {
        new LeaderRequest().getCarDetail(carId, ScanResultA.this, new MvpCallBack<HttpResult<LeaderCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<LeaderCarDetailBean> data, String text) {
                // data.data is used without a null check, so this handler expects a filled payload
                // whenever onSuccess runs.
                LeaderCarDetailBean bean = data.data;
                // Comparing with "0".equals lets a null status hide the button instead of
                // throwing. Any status other than "0" also hides it.
                tvSubmit.setVisibility("0".equals(bean.status) ? View.VISIBLE : View.GONE);
                carNum.setText("车牌号:" + bean.car_number);
                // The same text from WUtils.handleCarStatus is written into both status and
                // tvStatus.
                status.setText(WUtils.handleCarStatus(bean.status));
                tvJianxiao.setText(bean.is_jianxiao);
                carType.setText(bean.car_type_id);
                carBrand.setText(bean.brand_model);
                numType.setText(bean.number_type);
                scrapType.setText(bean.scrap_type);
                engineNum.setText(bean.engine_number);
                realWeight.setText(bean.actual_net_weight);
                tvStatus.setText(WUtils.handleCarStatus(bean.status));
                tvOrderNum.setText(bean.order_num);
                carImei.setText(bean.vin);
                // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder
                // 无 instead of a blank.
                carRemark.setText(TextUtils.isEmpty(bean.car_remarks) ? "无" : bean.car_remarks);
                tearRemark.setText(TextUtils.isEmpty(bean.remarks) ? "无" : bean.remarks);
                enterTime.setText(bean.create_time);
                // take_apart_info, yu_info and chai_info are dereferenced directly, so the reply
                // is expected to carry all three objects.
                tearType.setText(bean.take_apart_info.take_apart_type);
                tearWay.setText(bean.take_apart_info.take_apart_class);
                tearGroup.setText(bean.take_apart_info.team_id);
                prePerson.setText(bean.take_apart_info.yu_user_id);
                tearPerson.setText(bean.take_apart_info.chai_user_id);
                allocateTime.setText(bean.take_apart_info.distribution_time);
                allocateRemark.setText(TextUtils.isEmpty(bean.take_apart_info.chai_remarks) ? "无" : bean.take_apart_info.chai_remarks);
                // A yu_info status of "0" gives the first label and colorEF5A42. Any other value,
                // null included, gives the second label and R.color.main. The same rule is applied
                // to chai_info below.
                preStatus.setText("0".equals(bean.yu_info.status) ? "未完成" : "已完成");
                preStatus.setTextColor(baseContext.getColor("0".equals(bean.yu_info.status) ? R.color.colorEF5A42 : R.color.main));
                prePerson2.setText(bean.yu_info.name);
                completeTime.setText(bean.yu_info.time);
                preRemark.setText(TextUtils.isEmpty(bean.yu_info.remarks) ? "无" : bean.yu_info.remarks);
                tearStatus.setText("0".equals(bean.chai_info.status) ? "未完成" : "已完成");
                tearStatus.setTextColor(baseContext.getColor("0".equals(bean.chai_info.status) ? R.color.colorEF5A42 : R.color.main));
                tearPerson2.setText(bean.chai_info.name);
                preRemark2.setText(TextUtils.isEmpty(bean.chai_info.remarks) ? "无" : bean.chai_info.remarks);
                try {
                    // status is parsed as a number to decide whether llGui shows: "3" or "5" show
                    // it and "2" hides it. A null or non-numeric status throws, the exception is
                    // printed, and llGui keeps the visibility the layout gave it.
                    if (Integer.parseInt(bean.status) >= 3) {
                        llGui.setVisibility(View.VISIBLE);
                    } else {
                        llGui.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // gui_time is written whether or not llGui is visible.
                guiTime.setText(bean.gui_time);

            }

            // Left empty, so the toast in onFinally is the only failure feedback.
            @Override
            public void onFailure(String code, String text) {

            }

            @Override
            public void onFinally(boolean success, String text) {
                // Only an unsuccessful outcome shows its text. A success shows no toast.
                if (!success) {
                    showToast(text);
                }
            }
        });

    }
}
