/*
 * Edits an existing car record: the CarDetailBean passed in the intent pre-fills the form, four
 * fields open server-loaded drop-down lists, five condition tags toggle on tap, and the submit
 * button sends everything through BusinessRequest.editCarInfo. The ids chosen in the drop-downs
 * live in four String fields, set both by the pre-fill and by the drop-down listeners, and read by
 * submit. onCreate must call initView before initData, because initData writes into the views and
 * the tag list that initView creates. On a successful save the activity sets RESULT_OK and
 * finishes, so the screen that started it can reload.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.IntentionBean;
import com.evnorix.recyclingcarproject.bean.NumTypeBean;
import com.evnorix.recyclingcarproject.bean.ScrapBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *编辑车辆信息
 */
public class EditCarInfoA extends BaseA {
    private ImageView ivReduce;
    private ImageView ivAdd;
    private EditText etNum;
    private TextView tvType;
    private TextView tvIntention;
    private TextView tvNumType;
    private EditText etBrand;
    private EditText etEngine;
    private TextView tvBaofei;
    private EditText etImei;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private TagFlowLayout tagLayout;
    private EditText etRemark;
    private TextView tvCancel;
    private TextView tvSubmit;
    private CarDetailBean mBean;
    /**
     * Ids of the current selections, where an empty string means nothing is chosen. carTypeId and
     * intentionId are required at submit; scrapId and numTypeId are sent even when empty.
     */
    private String scrapId="";
    private String carTypeId="";
    private String numTypeId="";
    private String intentionId="";

    /**
     * Starts for a result with Const.requestCode; initData reads the bean back with
     * getSerializableExtra under the same "bean" key.
     */
    public static void enterThis(Activity activity,CarDetailBean bean) {
        Intent intent = new Intent(activity,EditCarInfoA.class);
        intent.putExtra("bean",bean);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_edit_car_info);
        // Order matters: initData needs the views found here and mTagData filled by initView.
        initView();
        initData();

    }

    private void initData() {
        mBean = (CarDetailBean) getIntent().getSerializableExtra("bean");
        // With no bean, the method returns early and the form stays blank.
        if (null == mBean){
            return;
        }
        etNum.setText(mBean.car_number);
        tvType.setText(mBean.car_type_name);
        carTypeId=mBean.car_type_id;
        tvIntention.setText(mBean.desire_name);
        intentionId=mBean.desire;
        tvNumType.setText(mBean.number_type_name);
        numTypeId=mBean.number_type;
        etBrand.setText(mBean.brand_model);
        etEngine.setText(mBean.engine_number);
        tvBaofei.setText(mBean.scrap_type_name);
        scrapId=mBean.scrap_type;
        // Any value other than "0", including null, checks the yes button.
        if ("0".equals(mBean.is_jianxiao)){
            rbNo.setChecked(true);
        }else {
            rbYes.setChecked(true);
        }
        etImei.setText(mBean.vin);
        // Checks each tag whose title exactly equals a stored condition string; for example, a
        // condition equal to the second tag's title sets that tag's type to 1. Strings that match
        // no tag are ignored.
        for (int i = 0; i < mBean.condition.size(); i++){
            for (int j = 0; j < mTagData.size(); j++){
                if (mTagData.get(j).getTitle().equals(mBean.condition.get(i))){
                    mTagData.get(j).setType(1);
                }
            }
        }
        // Redraws the tags so the pre-checked ones show their checked look.
        tagLayout.getAdapter().notifyDataChanged();
        etRemark.setText(mBean.remarks);
    }

    /**
     * Tag state, where type 0 is unchecked and 1 is checked. The tag adapter, the click listener,
     * initData and the submit handler all share this list.
     */
    private List<TestBean> mTagData = new ArrayList<>();
    private void initView() {
        initTitle("编辑车辆信息");
        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);
        etNum = findViewById(R.id.et_num);
        tvType = findViewById(R.id.tv_type);
        tvIntention = findViewById(R.id.tv_intention);
        tvNumType = findViewById(R.id.tv_num_type);
        etBrand = findViewById(R.id.et_brand);
        etEngine = findViewById(R.id.et_engine);
        tvBaofei = findViewById(R.id.tv_baofei);
        etImei = findViewById(R.id.et_imei);
        rbYes = findViewById(R.id.rb_yes);
        rbNo = findViewById(R.id.rb_no);
        tagLayout = findViewById(R.id.tagLayout);
        etRemark = findViewById(R.id.et_remark);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> finish());
        tvSubmit = findViewById(R.id.tv_submit);
        // These titles are matched against stored conditions in initData and sent back word for
        // word in the submitted JSON.
        mTagData.add(new TestBean("车架",0,0));
        mTagData.add(new TestBean("发动机",0,0));
        mTagData.add(new TestBean("变速箱",0,0));
        mTagData.add(new TestBean("前后桥",0,0));
        mTagData.add(new TestBean("方向机",0,0));
        tagLayout.setAdapter(new TagAdapter<TestBean>(mTagData) {
            @Override
            public View getView(FlowLayout parent, int position, TestBean item) {
                View view= LayoutInflater.from(baseContext).inflate(R.layout.i_checkbox,parent,false);
                ImageView ivCheck = view.findViewById(R.id.iv_check);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                // Text colour and checkbox icon both follow the item's type, so notifyDataChanged
                // is what makes a toggle visible.
                tvTitle.setTextColor(baseContext.getColor(mTagData.get(position).getType() == 0 ? R.color.textColor666 : R.color.main));
                ivCheck.setImageResource(mTagData.get(position).getType() == 0 ? R.drawable.img_cb_normal : R.drawable.img_cb_checked_main);
                tvTitle.setText(mTagData.get(position).getTitle());
                return view;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Flips the tapped tag between 0 and 1, then rebuilds every tag view.
                mTagData.get(position).setType(mTagData.get(position).getType()==0?1:0);
                tagLayout.getAdapter().notifyDataChanged();
                return false;
            }
        });
        tvBaofei.setOnClickListener(view -> {
            getScrap();
        });
        tvType.setOnClickListener(view ->{
            getCarType();
        });
        tvNumType.setOnClickListener(view ->{
            getNumType();
        });

        tvIntention.setOnClickListener(view ->{
            getIntention();
        });

        tvSubmit.setOnClickListener(view ->{
            // Only plate number, car type and intention are checked here; every other field may be
            // blank.
            String num =etNum.getText().toString();
            if (TextUtils.isEmpty(num)){
                showToast("请输入车牌号");
                return;
            }
            if (TextUtils.isEmpty(carTypeId)){
                showToast("请选择车辆类型");
                return;
            }
            if (TextUtils.isEmpty(intentionId)){
                showToast("请选择意向度");
                return;
            }
            String brandModel =etBrand.getText().toString();
            if (TextUtils.isEmpty(brandModel)){
                brandModel="";
            }
            String engineNumber =etEngine.getText().toString();
            if (TextUtils.isEmpty(engineNumber)){
                engineNumber="";
            }
            String vin =etImei.getText().toString();
            if (TextUtils.isEmpty(vin)){
                vin="";
            }
            // Gives "0" when no is checked, "1" when yes is checked, and "" when neither is.
            String whether_thin= rbNo.isChecked()?"0":"1";
            if (!rbNo.isChecked()&&!rbYes.isChecked()){
                whether_thin="";
            }
            List<String > arr = new ArrayList<>();
            for (int i = 0; i < mTagData.size(); i++) {
                if (mTagData.get(i).getType()==1){
                    arr.add(mTagData.get(i).getTitle());
                }
            }
            // Checked titles become a JSON array in tag order; for example, checking the first and
            // third tags gives ["车架","变速箱"], and checking none gives "[]".
            String condition = new Gson().toJson(arr);
            String remarks =etRemark.getText().toString();
            if (TextUtils.isEmpty(remarks)){
                remarks="";
            }
            // The argument order here differs from the form order, so it must match submit's
            // parameter list exactly.
            submit(brandModel,vin,engineNumber,whether_thin,condition,remarks,num);
        });
    }

    private void submit(String brandModel, String vin, String engineNumber,
                        String whether_thin, String condition, String remarks,String num) {
        // Arguments are positional: the record id from mBean, a fixed "1", the selected ids and
        // text fields, and nine trailing empty strings.
        new BusinessRequest().editCarInfo(mBean.id,"1",carTypeId,numTypeId,brandModel,vin,
                engineNumber,scrapId,whether_thin,condition,intentionId,remarks,num,"","","","","","","","","",this,new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {
                // The message is shown on both success and failure; only success returns RESULT_OK
                // and closes the screen.
                showToast(message);
                if (isSuccess){
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Each tap fetches the list again and builds a new popup; on failure nothing is shown and the
     * field keeps its old value.
     */
    private void getScrap() {
        new CarRequest().getScrapType(baseContext,new MvpCallBack<HttpResult<List<ScrapBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ScrapBean>> data, String msg) {
                DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                dropPopHelper.setOnOneResultListener(
                        realPosition->{
                            // realPosition indexes data.data, the same list passed to
                            // initScrapTypePop, so the id and the shown name come from one entry.
                            scrapId = data.data.get(realPosition).id;
                            tvBaofei.setText(data.data.get(realPosition).scrap_type_name);
                        }
                        );
                dropPopHelper.initScrapTypePop(baseContext,tvBaofei,data.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {

            }
        });
    }

    /**
     * Same fetch-then-popup pattern, storing the chosen car type's id and showing its
     * car_type_name.
     */
    private void getCarType() {
        new CarRequest().getCarType(baseContext,new MvpCallBack<HttpResult<List<CarTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<CarTypeBean>> data, String msg) {
                DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                dropPopHelper.setOnOneResultListener(
                        realPosition->{
                            carTypeId = data.data.get(realPosition).id;
                            tvType.setText(data.data.get(realPosition).car_type_name);
                        }
                );
                dropPopHelper.initCarTypePop(baseContext,tvType,data.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {

            }
        });
    }
    /**
     * Same pattern for the plate type, which stores numTypeId and shows car_plate_name.
     */
    private void getNumType() {
        new BusinessRequest().getNumTypeDrop(baseContext,new MvpCallBack<HttpResult<List<NumTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<NumTypeBean>> data, String msg) {
                DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                dropPopHelper.setOnOneResultListener(
                        realPosition->{
                            numTypeId = data.data.get(realPosition).id;
                            tvNumType.setText(data.data.get(realPosition).car_plate_name);
                        }
                );
                dropPopHelper.initNumTypePop(baseContext,tvNumType,data.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {

            }
        });
    }

    /**
     * Same pattern for intention, which stores intentionId and shows car_desire_name.
     */
    private void getIntention() {
        new BusinessRequest().getIntentionTypeDrop(baseContext,new MvpCallBack<HttpResult<List<IntentionBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<IntentionBean>> data, String msg) {
                DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                dropPopHelper.setOnOneResultListener(
                        realPosition->{
                            intentionId = data.data.get(realPosition).id;
                            tvIntention.setText(data.data.get(realPosition).car_desire_name);
                        }
                );
                dropPopHelper.initIntentionPop(baseContext,tvIntention,data.data,false);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {

            }
        });
    }
}
