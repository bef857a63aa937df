/*
 * Runs the car dismantling screen for one record, whose id arrives in the "id" intent extra and
 * becomes pageId. onCreate builds the views and adapters, restores a draft saved in SpUtil under
 * "car_tear" + pageId (or loads the default category list), and fetches the car detail into mBean.
 * Photos are collected in seven PictureAdapter grids, part rows in mAdapter over mData, and
 * category rows in mTypeAdapter over mShowData; picType and addPicPos route each camera or gallery
 * result to one of these. Temporary save writes a SaveTearBean draft and closes the screen.
 * Completing validates the form, then runs a callback chain (part photos, then each photo group in
 * turn, then submitTear); on success it deletes the draft and posts "refreshTearStatus" on
 * EventBus.
 */
package com.evnorix.recyclingcarproject.ui.fg_tear_order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PostTearTypeBean;
import com.evnorix.recyclingcarproject.bean.SaveTearBean;
import com.evnorix.recyclingcarproject.bean.TearCarDetailBean;
import com.evnorix.recyclingcarproject.bean.TearFixTypeBean;
import com.evnorix.recyclingcarproject.bean.UploadPieceBean;
import com.evnorix.recyclingcarproject.bean.UploadTearPicBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCarTear;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearFixType;
import com.evnorix.recyclingcarproject.ui.adapter.PictureAdapter;
import com.evnorix.recyclingcarproject.utils.GetFilePathFromUri;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.SoftKeyBoardListener;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.utils.UploadUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectDateDialog;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds all form state in fields that the click handlers, network callbacks and onActivityResult
 * share. Several steps read mBean.is_jianxiao, so the detail request must have succeeded before
 * submission can go on.
 */
public class CarTearA extends BaseA {

    /**
     * Car detail from getData; it stays null until the first successful reply. Submission reads
     * its id and is_jianxiao, and getSystemTypeData reads its car_type.
     */
    private TearCarDetailBean mBean;
    private LinearLayout llBridge;
    private LinearLayout llDirection;
    private LinearLayout llSpeed;
    private LinearLayout llAddPart;
    private TextView tvAdd;
    private TextView tvTearWay;
    private TextView tvCarNum;
    private TextView tvJianxiao;
    private TextView tvCarType;
    private TextView tvNumType;
    private TextView tvBrand;
    private TextView tvEngineNum;
    private TextView tvBaofei;
    private TextView tvImei;
    private TextView tvRealWeight;
    private TextView tvStatus;
    private TextView tvCarRemark;
    private TextView tvTearRemark;
    private TextView tvAssignRemark;
    private TextView tvPreRemark;
    private TextView tvTearDate;
    private MyRecyclerView rvBefore;
    private MyRecyclerView rvFinish;
    private MyRecyclerView rvFrame;
    private MyRecyclerView rvEngine;
    private MyRecyclerView rvBridge;
    private MyRecyclerView rvDirection;
    private MyRecyclerView rvSpeed;
    private MyRecyclerView rvPart;
    private MyRecyclerView rvType;
    private EditText etRemark;
    private TextView tvTempSave;
    private TextView tvComplete;
    private TextView tvCancel;
    private NestedScrollView scrollView;
    private LinearLayout llCarInfo;
    private LinearLayout llDate;
    private TextView tvShowInfo;
    private LinearLayout llBefore;
    private LinearLayout llFrame;
    private LinearLayout llEngine;
    private LinearLayout llComplete;
    /**
     * When ticked, weights from mSystemTypeData are copied into mShowData by matching
     * class_type_name. Its state is stored in the draft as selectSystem.
     */
    private CheckBox cbSetValue;

    /**
     * Entry point for other screens: the id put here is read back in initView as pageId, which
     * keys both the detail request and the draft.
     */
    public static void enterThis(Context context, String id) {
        Intent intent = new Intent(context, CarTearA.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Record id from the launching intent, set in initView. Appended to "car_tear" to form the
     * SpUtil draft key, so each record has its own draft.
     */
    private String pageId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates the views and adapters that initData fills from the
        // draft, and getData only sends an asynchronous request whose reply fills the views later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_car_tear);
        initView();
        initData();
        getData();
    }

    /**
     * Sums the heights of every section above the parts list, adds a 60dp margin and the caller's
     * offset, then scrolls there. Hidden sections measure 0, so the three jianxiao photo sections
     * add nothing when gone. Example: sections totalling 2000px, 60dp = 180px on a 3x screen, top
     * = 50 gives a scroll to 2230.
     */
    public void scrollTo(int top){
        int position = top+llCarInfo.getHeight()+llDate.getHeight()+tvShowInfo.getHeight()+llBefore.getHeight()+llComplete.getHeight()+llFrame.getHeight()+llEngine.getHeight()
                +llBridge.getHeight()+llDirection.getHeight()+llSpeed.getHeight()+ WUtils.dp2px(60);
        scrollView.scrollTo(0,position);
    }

    /**
     * Spare part rows shown by mAdapter. The adapter was given this same list instance, so the
     * code changes it in place (clear/addAll/add/remove) and never reassigns it. It is serialized
     * to spare_parts_json in the draft and to partJson on submit.
     */
    private List<PostTearTypeBean> mData = new ArrayList<>();
    /**
     * Category list fetched once from getSystemFixList and kept as the source of system weights.
     * Later checkbox clicks reuse it instead of requesting again.
     */
    private List<TearFixTypeBean> mSystemTypeData = new ArrayList<>();
    /**
     * Category rows shown by mTypeAdapter, which holds this same instance, so updates use
     * clear/addAll plus notifyDataSetChanged. Serialized with Gson as gu_json in both the draft
     * and the submission.
     */
    private List<TearFixTypeBean> mShowData = new ArrayList<>();
    private AdapterCarTear mAdapter;
    private PictureAdapter mBeforeAdapter;
    private PictureAdapter mFinishAdapter;
    private PictureAdapter mFrameAdapter;
    private PictureAdapter mEngineAdapter;
    private PictureAdapter mBridgeAdapter;
    private PictureAdapter mDirectionAdapter;
    private PictureAdapter mSpeedAdapter;
    private AdapterTearFixType mTypeAdapter;

    private void initView() {
        // Read before any request or SpUtil key is built, because every later step uses pageId.
        pageId = getIntent().getStringExtra("id");
        initTitle("车辆拆解");
        tvTearWay = findViewById(R.id.tv_tear_way);
        tvCarNum = findViewById(R.id.tv_car_num);
        tvJianxiao = findViewById(R.id.tv_jianxiao);
        tvCarType = findViewById(R.id.tv_car_type);
        tvNumType = findViewById(R.id.tv_num_type);
        tvBrand = findViewById(R.id.tv_brand);
        tvEngineNum = findViewById(R.id.tv_engine_num);
        tvBaofei = findViewById(R.id.tv_baofei);
        tvImei = findViewById(R.id.tv_iemi);
        tvRealWeight = findViewById(R.id.tv_real_weight);
        tvStatus = findViewById(R.id.tv_status);
        tvCarRemark = findViewById(R.id.tv_car_remark);
        tvTearRemark = findViewById(R.id.tv_tear_remark);
        tvAssignRemark = findViewById(R.id.tv_assign_remark);
        tvPreRemark = findViewById(R.id.tv_pre_remark);
        tvTearDate = findViewById(R.id.tv_tear_date);
        rvBefore = findViewById(R.id.rv_before);
        rvFinish = findViewById(R.id.rv_finish);
        rvFrame = findViewById(R.id.rv_frame);
        rvEngine = findViewById(R.id.rv_engine);
        rvPart = findViewById(R.id.rv_part);
        rvType = findViewById(R.id.rv_type);
        etRemark = findViewById(R.id.et_remark);
        tvTempSave = findViewById(R.id.tv_temp_save);
        tvComplete = findViewById(R.id.tv_complete);
        tvCancel = findViewById(R.id.tv_cancel);
        // Cancel closes the screen without writing a draft, so edits since the last temporary save
        // are dropped.
        tvCancel.setOnClickListener(v -> finish());
        tvAdd = findViewById(R.id.tv_add);
        rvBridge = findViewById(R.id.rv_bridge);
        rvDirection = findViewById(R.id.rv_direction);
        rvSpeed = findViewById(R.id.rv_speed);
        llAddPart = findViewById(R.id.ll_add_part);
        cbSetValue = findViewById(R.id.cb_set_value);
        llBridge = findViewById(R.id.ll_bridge);
        llDirection = findViewById(R.id.ll_direction);
        llSpeed = findViewById(R.id.ll_speed);
        scrollView = findViewById(R.id.scrollView);
        llCarInfo = findViewById(R.id.ll_car_info);
        llDate = findViewById(R.id.ll_date);
        tvShowInfo = findViewById(R.id.tv_show_info);
        llBefore = findViewById(R.id.ll_before);
        llComplete = findViewById(R.id.ll_complete);
        llFrame = findViewById(R.id.ll_frame);
        llEngine = findViewById(R.id.ll_engine);
        // Acts only when the click leaves the box checked; unchecking keeps whatever weights
        // mShowData already has.
        cbSetValue.setOnClickListener(v -> {
            if (cbSetValue.isChecked()){
                // With no cached system list, the list can only be fetched once mBean exists. If
                // mBean is null, this click just re-requests the detail and returns, so no weights
                // are copied until the box is ticked again after the detail loads.
                if (mSystemTypeData.size()==0){
                    if (mBean==null){
                        getData();
                        return;
                    }else {
                        getSystemTypeData(true);
                    }
                }else {
                    // For each shown row, the first system row with an equal class_type_name
                    // supplies its weight; rows with no match keep their current weight. Example:
                    // shown rows A(0) and B(0), system rows B(12) and C(5), so only B becomes 12.
                    for (int i = 0; i < mShowData.size(); i++) {
                        for (int j = 0; j < mSystemTypeData.size(); j++) {
                            if (mSystemTypeData.get(j).class_type_name.equals(mShowData.get(i).class_type_name)){
                                mShowData.get(i).weight = mSystemTypeData.get(j).weight;
                                break;
                            }
                        }
                    }
                    mTypeAdapter.notifyDataSetChanged();
                }
            }
            LogUtil.d("切换数据,mShowData="+mShowData);
        });
        // Defaults the date to today as yyyy-MM-dd. initData runs after this and replaces it with
        // the draft's date when a draft exists.
        tvTearDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        tvTearDate.setOnClickListener(v -> {
            SelectDateDialog dialog = new SelectDateDialog(baseContext);
            // The chosen date text replaces the field as is. Submission later only checks that it
            // is non-empty.
            dialog.setOnDialogSelectListener((pos, txt) -> {
                tvTearDate.setText(txt);
            });
            dialog.show();
        });
        mAdapter = new AdapterCarTear(this, mData);
        // The adapter reports actions as a text tag. llAddPart is visible only while mData is
        // empty, so it is recomputed after every add or delete.
        mAdapter.setOnItemClickCallback((pos, txt) -> {
            switch (txt) {
                case "add":
                    mData.add(new PostTearTypeBean());
                    mAdapter.notifyDataSetChanged();
                    llAddPart.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
                    break;
                case "delete":
                    mData.remove(pos);
                    mAdapter.notifyDataSetChanged();
                    llAddPart.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
                    break;
                case "pic":
                    // Remembers the target row so onActivityResult can pass the photo to
                    // mAdapter.addPic. The limit of 1 restricts a gallery pick to one image per
                    // row.
                    picType="adapter";
                    addPicPos = pos;
                    initPermission(1);
                    break;
            }
        });
        rvPart.setLayoutManager(WUtils.verManager(baseContext));
        rvPart.setAdapter(mAdapter);
        mTypeAdapter = new AdapterTearFixType(baseContext,mShowData);
        rvType.setLayoutManager(WUtils.verManager(baseContext));
        rvType.setAdapter(mTypeAdapter);

        // Each of the seven photo grids follows the same pattern. add records which grid asked in
        // picType, then requests permissions with the adapter's remaining count as the gallery
        // limit. The delete callbacks take no action here.
        mBeforeAdapter = new PictureAdapter(baseContext);
        mBeforeAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void delete(int pos) {

            }

            @Override
            public void add(int remindLength) {
                picType="before";
                initPermission(remindLength);
            }
        });
        // Three-column grid; the same layout is used for every photo group.
        rvBefore.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvBefore.setAdapter(mBeforeAdapter);

        mFinishAdapter = new PictureAdapter(baseContext);
        mFinishAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void delete(int pos) {

            }

            @Override
            public void add(int remindLength) {
                picType="finish";
                initPermission(remindLength);
            }
        });
        rvFinish.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvFinish.setAdapter(mFinishAdapter);

        mFrameAdapter = new PictureAdapter(baseContext);
        mFrameAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void delete(int pos) {

            }

            @Override
            public void add(int remindLength) {
                picType="frame";
                initPermission(remindLength);
            }
        });
        rvFrame.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvFrame.setAdapter(mFrameAdapter);

        mEngineAdapter = new PictureAdapter(baseContext);
        mEngineAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void delete(int pos) {

            }

            @Override
            public void add(int remindLength) {
                picType="engine";
                initPermission(remindLength);
            }
        });
        rvEngine.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvEngine.setAdapter(mEngineAdapter);

        mBridgeAdapter = new PictureAdapter(baseContext);
        mBridgeAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void delete(int pos) {

            }

            @Override
            public void add(int remindLength) {
                picType="bridge";
                initPermission(remindLength);
            }
        });
        rvBridge.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvBridge.setAdapter(mBridgeAdapter);

        mDirectionAdapter = new PictureAdapter(baseContext);
        mDirectionAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void delete(int pos) {

            }

            @Override
            public void add(int remindLength) {
                picType="direction";
                initPermission(remindLength);
            }
        });
        rvDirection.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvDirection.setAdapter(mDirectionAdapter);

        mSpeedAdapter = new PictureAdapter(baseContext);
        mSpeedAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void delete(int pos) {

            }

            @Override
            public void add(int remindLength) {
                picType="speed";
                initPermission(remindLength);
            }
        });
        rvSpeed.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvSpeed.setAdapter(mSpeedAdapter);


        // Same effect as the adapter's "add" tag: appends an empty part row and refreshes the
        // placeholder visibility.
        tvAdd.setOnClickListener(v -> {
            mData.add(new PostTearTypeBean());
            mAdapter.notifyDataSetChanged();
            llAddPart.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
        });

        // Builds a draft from the current form. Each photo list is joined with commas and no
        // trailing comma, e.g. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and an empty list gives "".
        // Nothing is uploaded here, so the draft keeps the paths exactly as the adapters hold
        // them. initData reverses this with split(",").
        tvTempSave.setOnClickListener(v -> {
            SaveTearBean bean = new SaveTearBean();
            bean.chai_over_time = tvTearDate.getText().toString();

            List<String> beforeData = mBeforeAdapter.getData();
            if (beforeData.size() == 0) {
                bean.before_chai_img_url = "";
            } else {
                StringBuilder beforeSb = new StringBuilder();
                for (int k = 0; k < beforeData.size(); k++) {
                    beforeSb.append(beforeData.get(k)).append(k == beforeData.size() - 1 ? "" : ",");
                }
                bean.before_chai_img_url = beforeSb.toString();
            }

            List<String> finishData = mFinishAdapter.getData();
            if (finishData.size() == 0) {
                bean.over_chai_img_url = "";
            } else {
                StringBuilder finishSb = new StringBuilder();
                for (int k = 0; k < finishData.size(); k++) {
                    finishSb.append(finishData.get(k)).append(k == finishData.size() - 1 ? "" : ",");
                }
                bean.over_chai_img_url = finishSb.toString();
            }

            List<String> frameData = mFrameAdapter.getData();
            if (frameData.size() == 0) {
                bean.vin_img_url = "";
            } else {
                StringBuilder frameSb = new StringBuilder();
                for (int k = 0; k < frameData.size(); k++) {
                    frameSb.append(frameData.get(k)).append(k == frameData.size() - 1 ? "" : ",");
                }
                bean.vin_img_url = frameSb.toString();
            }
            List<String> engineData = mEngineAdapter.getData();
            if (engineData.size() == 0) {
                bean.engine_img_url = "";
            } else {
                StringBuilder engineSb = new StringBuilder();
                for (int k = 0; k < engineData.size(); k++) {
                    engineSb.append(engineData.get(k)).append(k == engineData.size() - 1 ? "" : ",");
                }
                bean.engine_img_url = engineSb.toString();
            }
            List<String> bridgeData = mBridgeAdapter.getData();
            if (bridgeData.size() == 0) {
                bean.qiao_img_url = "";
            } else {
                StringBuilder bridgeSb = new StringBuilder();
                for (int k = 0; k < bridgeData.size(); k++) {
                    bridgeSb.append(bridgeData.get(k)).append(k == bridgeData.size() - 1 ? "" : ",");
                }
                bean.qiao_img_url = bridgeSb.toString();
            }
            List<String> directionData = mDirectionAdapter.getData();
            if (directionData.size() == 0) {
                bean.fangxiang_img_url = "";
            } else {
                StringBuilder directionSb = new StringBuilder();
                for (int k = 0; k < directionData.size(); k++) {
                    directionSb.append(directionData.get(k)).append(k == directionData.size() - 1 ? "" : ",");
                }
                bean.fangxiang_img_url = directionSb.toString();
            }
            List<String> speedData = mSpeedAdapter.getData();
            if (speedData.size() == 0) {
                bean.biansu_img_url = "";
            } else {
                StringBuilder speedSb = new StringBuilder();
                for (int k = 0; k < speedData.size(); k++) {
                    speedSb.append(speedData.get(k)).append(k == speedData.size() - 1 ? "" : ",");
                }
                bean.biansu_img_url = speedSb.toString();
            }


            // Stores the checkbox state so initData can restore it.
            bean.selectSystem = cbSetValue.isChecked();
            //固废分类信息
            if (mShowData.size() == 0) {
                bean.gu_json = "";
            } else {
                // Serializes the full category rows, including any weights edited in the adapter
                // or copied from the system list.
                Gson gson = new Gson();
                String guJson = gson.toJson(mShowData);
                bean.gu_json = guJson;
            }
            //配件拆解信息
            if (mData.size() == 0) {
                bean.spare_parts_json = "";
            } else {
                Gson gson = new Gson();
                String postJson = gson.toJson(mData);
                bean.spare_parts_json = postJson;
            }
            bean.remark = etRemark.getText().toString();
            // Overwrites any earlier draft for this record, then closes the screen.
            SpUtil.getInstance().putObject("car_tear" + pageId, bean);
            finish();
        });

        // Checks run in a fixed order, and the first failure shows its toast and stops. If mBean is
        // not loaded yet, submission stops and it is fetched again, because the jianxiao check
        // reads it.
        tvComplete.setOnClickListener(v -> {

            // Checks run in this order: date, the four always-required photo groups, then the
            // three jianxiao groups, part rows and categories. The first failure shows its toast
            // and stops.
            String chaiDate = tvTearDate.getText().toString();
            if (TextUtils.isEmpty(chaiDate)){
                showToast("请选择拆解日期");
                return;
            }

            List<String> beforeData = mBeforeAdapter.getData();
            if (beforeData.size() == 0) {
                showToast("请选择拆前照片");
                return;
            }
            List<String> finishData = mFinishAdapter.getData();
            if (finishData.size() == 0) {
                showToast("请选择拆解完成照片");
                return;
            }
            List<String> frameData = mFrameAdapter.getData();
            if (frameData.size() == 0) {
                showToast("请选择车架号照片");
                return;
            }
            List<String> engineData = mEngineAdapter.getData();
            if (engineData.size() == 0) {
                showToast("请选择发动机号照片");
                return;
            }
            if (mBean == null) {
                showToast("请重试");
                getData();
                return;
            }
            //是否监销
            if ("1".equals(mBean.is_jianxiao) || "是".equals(mBean.is_jianxiao)) {
                // These three groups are required only when is_jianxiao is "1" or "是"; the same
                // test decides later whether they are uploaded and sent.
                List<String> bridgeData = mBridgeAdapter.getData();
                if (bridgeData.size() == 0) {
                    showToast("请选择前后桥照片");
                    return;
                }
                List<String> directionData = mDirectionAdapter.getData();
                if (directionData.size() == 0) {
                    showToast("请选择方向机照片");
                    return;
                }
                List<String> speedData = mSpeedAdapter.getData();
                if (speedData.size() == 0) {
                    showToast("请选择变速箱照片");
                    return;
                }
            }

            // checkData returns an empty string when all part rows pass; otherwise that text is
            // the message shown.
            if (!TextUtils.isEmpty(mAdapter.checkData())) {
                showToast(mAdapter.checkData());
                return;
            }
            // In both branches an empty category list blocks submission and re-requests the
            // default list with showView true, so a later tap can pass. Only the toast differs.
            if (cbSetValue.isChecked()){
                if (mShowData.size()==0){
                    showToast("请重试");
                    getTypeData(true);
                    return;
                }
            }else {
                if (mShowData.size()==0){
                    showToast("请完善固废拆解信息");
                    getTypeData(true);
                    return;
                }
            }

            // An empty remark is sent as an empty string.
            String remarkStr = etRemark.getText().toString();
            if (TextUtils.isEmpty(remarkStr)){
                remarkStr="";
            }
            Gson gson = new Gson();
            String guJson = gson.toJson(mShowData);
            // Starts the upload chain. Everything after this runs inside callbacks, ending in
            // submit.
            uploadPiece(guJson,chaiDate,remarkStr);

        });

        // Keeps the public keyBoardShow flag and the parts adapter in step with the soft keyboard.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyBoardShow = true;
                mAdapter.keyBoardShow();
            }

            @Override
            public void keyBoardHide(int height) {
                keyBoardShow = false;
                mAdapter.keyBoardHide();
            }
        });

    }

    public boolean keyBoardShow = false;
    /**
     * Restores the draft saved by temporary save. If the key is absent or the stored object is
     * null, it loads the default category list with showView true and nothing else is restored.
     */
    private void initData(){
        if (!SpUtil.getInstance().existKey("car_tear" + pageId)) {
            getTypeData(true);
            return;
        }
        mSaveTearBean = (SaveTearBean) SpUtil.getInstance().getObject("car_tear" + pageId);
        if (mSaveTearBean == null ) {
            getTypeData(true);
            return;
        }

        tvTearDate.setText(mSaveTearBean.chai_over_time);
        if (!TextUtils.isEmpty(mSaveTearBean.before_chai_img_url)){
            // The non-empty guard matters: "".split(",") gives one empty string, which would add a
            // blank photo. Example: "a.jpg,b.jpg" adds two entries.
            String[] before = mSaveTearBean.before_chai_img_url.split(",");
            mBeforeAdapter.addData(Arrays.asList(before));
        }
        if (!TextUtils.isEmpty(mSaveTearBean.over_chai_img_url)){
            String[] after = mSaveTearBean.over_chai_img_url.split(",");
            mFinishAdapter.addData(Arrays.asList(after));
        }
        if (!TextUtils.isEmpty(mSaveTearBean.vin_img_url)){
            String[] frame = mSaveTearBean.vin_img_url.split(",");
            mFrameAdapter.addData(Arrays.asList(frame));
        }
        if (!TextUtils.isEmpty(mSaveTearBean.engine_img_url)){
            String[] engine = mSaveTearBean.engine_img_url.split(",");
            mEngineAdapter.addData(Arrays.asList(engine));
        }
        if (!TextUtils.isEmpty(mSaveTearBean.qiao_img_url)){
            String[] bridge = mSaveTearBean.qiao_img_url.split(",");
            mBridgeAdapter.addData(Arrays.asList(bridge));
        }
        if (!TextUtils.isEmpty(mSaveTearBean.fangxiang_img_url)){
            String[] direction = mSaveTearBean.fangxiang_img_url.split(",");
            mDirectionAdapter.addData(Arrays.asList(direction));
        }
        if (!TextUtils.isEmpty(mSaveTearBean.biansu_img_url)){
            String[] speed = mSaveTearBean.biansu_img_url.split(",");
            mSpeedAdapter.addData(Arrays.asList(speed));
        }

        // Rebuilds the part rows via TypeToken. clear/addAll keeps the list instance that mAdapter
        // holds.
        if (!TextUtils.isEmpty(mSaveTearBean.spare_parts_json)){
            Gson gson = new Gson();
            List<PostTearTypeBean> data = gson.fromJson(mSaveTearBean.spare_parts_json, new TypeToken<List<PostTearTypeBean>>() {
            }.getType());
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
            llAddPart.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
        }
        // A saved category list takes priority. Otherwise getTypeData(false) runs, whose reply is
        // ignored, so mShowData stays empty until a completion attempt re-requests it.
        if (!TextUtils.isEmpty(mSaveTearBean.gu_json)){
            Gson gson = new Gson();
            List<TearFixTypeBean> data = gson.fromJson(mSaveTearBean.gu_json, new TypeToken<List<TearFixTypeBean>>() {
            }.getType());
            mShowData.clear();
            mShowData.addAll(data);
            mTypeAdapter.notifyDataSetChanged();
        }else {
            getTypeData(false);
        }
        // setChecked does not fire the OnClickListener, so restoring a ticked box does not fetch
        // or apply system weights on its own.
        cbSetValue.setChecked(mSaveTearBean.selectSystem);
        etRemark.setText(mSaveTearBean.remark);
    }

    /**
     * Counts finished part-photo upload callbacks; reset to 0 at the start of each uploadPiece
     * call.
     */
    private int uploadedCount;
    private void uploadPiece(String guJson, String chaiDate, String remark){
        uploadedCount=0;
        // Only rows with a non-empty part_img are queued; rows without a photo pass through
        // unchanged.
        List<UploadPieceBean> uploadData = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (!TextUtils.isEmpty(mData.get(i).part_img)){
                uploadData.add(new UploadPieceBean(mData.get(i).part_img,mData.get(i).part_img));
            }
        }
        showLoading();
        LogUtil.d("需要上传的拆车件照片="+uploadData);
        // With no part photos the current mData is serialized as is, and the chain goes straight
        // to the photo groups.
        if (uploadData.size()==0){
            Gson gson = new Gson();
            String partJson = gson.toJson(mData);
            uploadPic(partJson,guJson,chaiDate,remark);
        }else {
            // All part uploads start at once. Each callback increments uploadedCount, and only the
            // one that makes it equal to the queue size calls handlePiece. Example: 3 photos give
            // counts 1, 2, 3, and the third continues the chain.
            for (int i = 0; i < uploadData.size(); i++) {
                LogUtil.d("上传拆车件照片,第" + i + "个");
                // A per-iteration copy of i is needed because the lambda can only capture
                // effectively final locals.
                int pos = i;
                UploadUtil.uploadFile(this,uploadData.get(pos).localPath, serverPath -> {
                    uploadedCount = uploadedCount + 1;
                    uploadData.get(pos).uploadPath = serverPath;
                    LogUtil.d("上传拆车件照片,第" + uploadedCount + "个成功,uploadData.size=" + uploadData.size());
                    if (uploadedCount == uploadData.size()) {
                        handlePiece(uploadData,guJson,chaiDate,remark);
                    }
                });
            }
        }
    }

    /**
     * Replaces each row's part_img that equals a queued localPath with that entry's uploadPath,
     * keeping row order, then serializes mData as partJson for the next step.
     */
    private void handlePiece(List<UploadPieceBean> uploadData,String guJson, String chaiDate, String remark){
        for (int j = 0; j < mData.size(); j++) {
            for (int i = 0; i < uploadData.size(); i++) {
                if (!TextUtils.isEmpty(mData.get(j).part_img)
                        && mData.get(j).part_img.equals(uploadData.get(i).localPath)) {
                    mData.get(j).part_img=uploadData.get(i).uploadPath;
                }
            }
        }
        LogUtil.d("上传拆车件图片mData=" + mData);
        Gson gson = new Gson();
        String partJson = gson.toJson(mData);
        uploadPic(partJson,guJson,chaiDate,remark);
    }

    /**
     * Builds the photo groups in a fixed order: indices 0 to 3 are before, finish, frame and
     * engine, and 4 to 6 are bridge, direction and speed, added only for jianxiao cars. The later
     * upload methods read these groups by index, so this order must match.
     */
    private void uploadPic(String partJson,String guJson, String chaiDate, String remark){
        List<UploadTearPicBean> uploadData = new ArrayList<>();
        UploadTearPicBean b1 = new UploadTearPicBean();
        b1.localList=mBeforeAdapter.getData();
        uploadData.add(b1);
        UploadTearPicBean b2 = new UploadTearPicBean();
        b2.localList=mFinishAdapter.getData();
        uploadData.add(b2);
        UploadTearPicBean b3 = new UploadTearPicBean();
        b3.localList=mFrameAdapter.getData();
        uploadData.add(b3);
        UploadTearPicBean b4 = new UploadTearPicBean();
        b4.localList=mEngineAdapter.getData();
        uploadData.add(b4);
        if ("1".equals(mBean.is_jianxiao) || "是".equals(mBean.is_jianxiao)) {
            UploadTearPicBean b5 = new UploadTearPicBean();
            b5.localList=mBridgeAdapter.getData();
            uploadData.add(b5);
            UploadTearPicBean b6 = new UploadTearPicBean();
            b6.localList=mDirectionAdapter.getData();
            uploadData.add(b6);
            UploadTearPicBean b7 = new UploadTearPicBean();
            b7.localList=mSpeedAdapter.getData();
            uploadData.add(b7);
        }
        uploadBefore(uploadData,partJson,guJson,chaiDate,remark);
    }

    /**
     * The first link of a strictly sequential chain: each upload's callback stores serverList at
     * its index and starts the next group, ending in handlePic.
     */
    private void uploadBefore( List<UploadTearPicBean> uploadData,String partJson,
                              String guJson, String chaiDate, String remark){
        LogUtil.d("上传拆前照片");
        UploadUtil.uploadFile(this,uploadData.get(0).localList, serverList -> {
                uploadData.get(0).serverList=serverList;
                uploadFinish(uploadData,partJson,guJson,chaiDate,remark);
        });
    }

    /**
     * Second group (index 1); its upload starts only after the before-photo callback has run.
     */
    private void uploadFinish(List<UploadTearPicBean> uploadData,String partJson, String guJson, String chaiDate, String remark){
        LogUtil.d("上传拆解完成照片");
        UploadUtil.uploadFile(this,uploadData.get(1).localList, serverList -> {
            uploadData.get(1).serverList=serverList;
            uploadFrame(uploadData,partJson,guJson,chaiDate,remark);
        });
    }

    /**
     * Third group (index 2), followed by the engine photos.
     */
    private void uploadFrame(List<UploadTearPicBean> uploadData,String partJson, String guJson, String chaiDate, String remark){
        LogUtil.d("上传车架号照片");
        UploadUtil.uploadFile(this,uploadData.get(2).localList, serverList -> {
            uploadData.get(2).serverList=serverList;
            uploadEngine(uploadData,partJson,guJson,chaiDate,remark);
        });
    }

    /**
     * Repeats the jianxiao test used in uploadPic: only in that case do indices 4 to 6 exist, so
     * the chain either continues to bridge or goes straight to handlePic.
     */
    private void uploadEngine(List<UploadTearPicBean> uploadData,String partJson, String guJson, String chaiDate, String remark){
        LogUtil.d("上传发动机号照片");
        UploadUtil.uploadFile(this, uploadData.get(3).localList, serverList -> {
            uploadData.get(3).serverList = serverList;
            if ("1".equals(mBean.is_jianxiao) || "是".equals(mBean.is_jianxiao)){
                uploadBridge(uploadData,partJson,guJson,chaiDate,remark);
            }else {
                handlePic(uploadData,partJson,guJson,chaiDate,remark);
            }
        });
    }
    /**
     * Index 4, reached only for jianxiao cars.
     */
    private void uploadBridge(List<UploadTearPicBean> uploadData,String partJson, String guJson, String chaiDate, String remark){
        LogUtil.d("上传前后桥照片");
        UploadUtil.uploadFile(this,uploadData.get(4).localList, serverList -> {
            uploadData.get(4).serverList=serverList;
            uploadDirection(uploadData,partJson,guJson,chaiDate,remark);
        });
    }
    /**
     * Index 5, between the bridge and speed uploads.
     */
    private void uploadDirection(List<UploadTearPicBean> uploadData,String partJson, String guJson, String chaiDate, String remark){
        LogUtil.d("上传方向机照片");
        UploadUtil.uploadFile(this,uploadData.get(5).localList, serverList -> {
            uploadData.get(5).serverList=serverList;
            uploadSpeed(uploadData,partJson,guJson,chaiDate,remark);
        });
    }

    /**
     * Index 6, the last upload; its callback always ends in handlePic.
     */
    private void uploadSpeed(List<UploadTearPicBean> uploadData,String partJson, String guJson, String chaiDate, String remark){
        LogUtil.d("上传变速器照片");
        UploadUtil.uploadFile(this,uploadData.get(6).localList, serverList -> {
            uploadData.get(6).serverList=serverList;
            handlePic(uploadData,partJson,guJson,chaiDate,remark);
        });
    }

    /**
     * Joins each group's server URLs in the same comma format as the draft, e.g. ["u1","u2"] gives
     * "u1,u2". The extra size > 4 guard makes sure indices 4 to 6 exist before they are read;
     * otherwise those three URLs are sent as empty strings.
     */
    private void handlePic( List<UploadTearPicBean> uploadData, String partJson, String guJson, String chaiDate, String remark){
        LogUtil.d("上传图片完成,处理图片");
        StringBuilder beforeSb = new StringBuilder();
        StringBuilder finishSb = new StringBuilder();
        StringBuilder frameSb = new StringBuilder();
        StringBuilder engineSb = new StringBuilder();
        List<String> beforeData = uploadData.get(0).serverList;
        for (int k = 0; k < beforeData.size(); k++) {
            beforeSb.append(beforeData.get(k)).append(k == beforeData.size() - 1 ? "" : ",");
        }
        List<String> finishData = uploadData.get(1).serverList;
        for (int k = 0; k < finishData.size(); k++) {
            finishSb.append(finishData.get(k)).append(k == finishData.size() - 1 ? "" : ",");
        }
        List<String> frameData = uploadData.get(2).serverList;
        for (int k = 0; k < frameData.size(); k++) {
            frameSb.append(frameData.get(k)).append(k == frameData.size() - 1 ? "" : ",");
        }
        List<String> engineData = uploadData.get(3).serverList;
        for (int k = 0; k < engineData.size(); k++) {
            engineSb.append(engineData.get(k)).append(k == engineData.size() - 1 ? "" : ",");
        }
        if (("1".equals(mBean.is_jianxiao) || "是".equals(mBean.is_jianxiao)) && uploadData.size() > 4) {
            StringBuilder bridgeSb = new StringBuilder();
            StringBuilder directionSb = new StringBuilder();
            StringBuilder speedSb = new StringBuilder();
            List<String> bridgeData = uploadData.get(4).serverList;
            for (int k = 0; k < bridgeData.size(); k++) {
                bridgeSb.append(bridgeData.get(k)).append(k == bridgeData.size() - 1 ? "" : ",");
            }
            List<String> directionData = uploadData.get(5).serverList;
            for (int k = 0; k < directionData.size(); k++) {
                directionSb.append(directionData.get(k)).append(k == directionData.size() - 1 ? "" : ",");
            }
            List<String> speedData = uploadData.get(6).serverList;
            for (int k = 0; k < speedData.size(); k++) {
                speedSb.append(speedData.get(k)).append(k == speedData.size() - 1 ? "" : ",");
            }
            LogUtil.d("上传图片完成,处理图片,是监销车辆");
            submit(beforeSb.toString(), finishSb.toString(), frameSb.toString(), engineSb.toString(),
                    bridgeSb.toString(), directionSb.toString(), speedSb.toString(), partJson, guJson,
                    chaiDate, remark);
        } else {
            LogUtil.d("上传图片完成,处理图片,非监销车辆");
            submit(beforeSb.toString(), finishSb.toString(), frameSb.toString(), engineSb.toString(), "",
                    "", "", partJson, guJson, chaiDate, remark);
        }
    }

    /**
     * Sends the record id from mBean with all URLs and JSON. onFinally handles both outcomes: it
     * always shows the server message and hides loading. Only on success does it delete the draft,
     * post "refreshTearStatus" to EventBus subscribers and close the screen. On failure the screen
     * and any saved draft remain.
     */
    private void submit( String beforeUrl, String finishUrl, String frameUrl, String engineUrl, String bridgeUrl,
            String directionUrl, String speedUrl,String partJson, String guJson, String chaiDate, String remark){
        LogUtil.d("上传图片完成,请求接口");
        showLoading();
        new TearRequest().submitTear(mBean.id,beforeUrl,finishUrl,frameUrl,engineUrl,bridgeUrl,directionUrl,
                speedUrl,partJson,guJson,chaiDate,remark,this,new MvpCallBack<HttpResult>(){
                    @Override
                    public void onFinally(boolean isSuccess, String message) {
                        showToast(message);
                        hideLoading();
                        if (isSuccess){
                            SpUtil.getInstance().deleteData("car_tear" + pageId);
                            EventBus.getDefault().post("refreshTearStatus");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onSuccess(HttpResult result, String message) {

                    }
                });
    }

    /**
     * Row index for a part photo, used only when picType is "adapter".
     */
    private int addPicPos;
    /**
     * Asks for camera and storage permissions together. Only when all are granted is the
     * camera/gallery choice shown; remindLength is passed only to the gallery as the selection
     * limit. If any permission is denied, nothing further happens.
     */
    private void initPermission(int remindLength) {
        List<String> needPermission = new ArrayList<>();
        needPermission.add(Manifest.permission.CAMERA);
        needPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        needPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(needPermission)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        CustomDialog dialog = new CustomDialog(baseContext);
                        dialog.setSelectListener(new CustomDialog.selectListener() {
                            @Override
                            public void takePictures() {
                                WUtils.openCamera(baseContext, Const.cameraCode);
                            }

                            @Override
                            public void fromGallery() {
                                WUtils.openGallery(baseContext, Const.galleryCode, remindLength);
                            }
                        });
                        dialog.show();
                    }
                });
    }

    /**
     * Fills the read-only car section from the detail reply and stores it in mBean. Empty remarks
     * show "无". The three jianxiao photo sections are visible only when is_jianxiao is "1" or "是".
     * A failed request only shows a toast, and mBean keeps its previous value.
     */
    private void getData() {
        new TearRequest().getCarDetail(pageId, this, new MvpCallBack<HttpResult<TearCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<TearCarDetailBean> result, String message) {
                mBean = result.data;
                tvTearWay.setText(mBean.take_apart_info.take_apart_type);
                tvCarNum.setText(mBean.car_number);
                tvJianxiao.setText(mBean.is_jianxiao);
                tvCarType.setText(mBean.car_type_id);
                tvNumType.setText(mBean.number_type);
                tvBrand.setText(mBean.brand_model);
                tvEngineNum.setText(mBean.engine_number);
                tvBaofei.setText(mBean.scrap_type);
                tvImei.setText(mBean.vin);
                tvRealWeight.setText(mBean.actual_net_weight);
                tvStatus.setText(WUtils.handleCarStatus(mBean.status));
                tvCarRemark.setText(TextUtils.isEmpty(mBean.car_remarks) ? "无" : mBean.car_remarks);
                tvAssignRemark.setText(TextUtils.isEmpty(mBean.take_apart_info.chai_remarks) ? "无" : mBean.take_apart_info.chai_remarks);
                tvPreRemark.setText(TextUtils.isEmpty(mBean.yu_info.remarks) ? "无" : mBean.yu_info.remarks);
                tvTearRemark.setText(!TextUtils.isEmpty(mBean.remarks) ? mBean.remarks : "无");

                llBridge.setVisibility(("1".equals(mBean.is_jianxiao) || "是".equals(mBean.is_jianxiao)) ? View.VISIBLE : View.GONE);
                llDirection.setVisibility(("1".equals(mBean.is_jianxiao) || "是".equals(mBean.is_jianxiao)) ? View.VISIBLE : View.GONE);
                llSpeed.setVisibility(("1".equals(mBean.is_jianxiao) || "是".equals(mBean.is_jianxiao)) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {
                if (!isSuccess) showToast(message);
            }
        });
    }
    /**
     * Does nothing until mBean is loaded, because the request needs car_type. Appends the reply to
     * the cache; with showView true it copies weights into mShowData the same way the checkbox
     * handler does.
     */
    private void getSystemTypeData(boolean showView) {
        if (mBean == null) return;
        new TearRequest().getSystemFixList(mBean.car_type, pageId, this, new MvpCallBack<HttpResult<List<TearFixTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<TearFixTypeBean>> result, String message) {
                mSystemTypeData.addAll(result.data);
                if (showView){
                    for (int i = 0; i < mShowData.size(); i++) {
                        for (int j = 0; j < mSystemTypeData.size(); j++) {
                            if (mSystemTypeData.get(j).class_type_name.equals(mShowData.get(i).class_type_name)){
                                mShowData.get(i).weight = mSystemTypeData.get(j).weight;
                                break;
                            }
                        }
                    }
                    mTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {

            }
        });

    }

    /**
     * Loads the default category list. With showView true it replaces mShowData, then applies
     * the system weights if the box is ticked; with false the reply is ignored, and only a
     * failure toast can appear.
     */
    private void getTypeData(boolean showView) {
        new TearRequest().getFixTypeList(this, new MvpCallBack<HttpResult<List<TearFixTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<TearFixTypeBean>> result, String message) {
                if (showView){
                    mShowData.clear();
                    mShowData.addAll(result.data);
                    mTypeAdapter.notifyDataSetChanged();
                    if (cbSetValue.isChecked()) getSystemTypeData(true);
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {
                if (!isSuccess) showToast(message);
            }
        });
    }

    /**
     * Draft read in initData; null when none was stored.
     */
    private SaveTearBean mSaveTearBean;

    /**
     * Set by the add callback of whichever picker was opened last; onActivityResult uses it to
     * choose the destination, so one field serves all eight targets.
     */
    private String picType;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or results without data are ignored.
        if (Activity.RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case Const.cameraCode:
                    //拍照返回
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    //保存图片到本地
                    File file = WUtils.saveBitmapFile(bitmap, true);
                    // The saved file's path goes to the grid named by picType, or to the part row
                    // at addPicPos.
                    switch (picType){
                        case "before":
                            mBeforeAdapter.addData(file.getPath());
                            break;
                        case "finish":
                            mFinishAdapter.addData(file.getPath());
                            break;
                        case "frame":
                            mFrameAdapter.addData(file.getPath());
                            break;
                        case "engine":
                            mEngineAdapter.addData(file.getPath());
                            break;
                        case "bridge":
                            mBridgeAdapter.addData(file.getPath());
                            break;
                        case "direction":
                            mDirectionAdapter.addData(file.getPath());
                            break;
                        case "speed":
                            mSpeedAdapter.addData(file.getPath());
                            break;
                        case "adapter":
                            mAdapter.addPic(file.getPath(),addPicPos);
                            break;
                    }
                    break;
                case Const.galleryCode:
                    //相册返回
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    // The gallery result list "select_result" is converted on Android Q and later:
                    // each entry is resolved to a content Uri and then to an absolute path. An
                    // unresolved path is kept as "", so the result count matches the selection
                    // count.
                    ArrayList<String> imagesRes = new ArrayList<>();
                    if (VersionUtils.isAndroidQ()) {
                        for (String item : images) {
                            Uri contentUri = UriUtils.getImageContentUri(this, item);
                            String path = GetFilePathFromUri.getFileAbsolutePath(this, contentUri);
                            if (TextUtils.isEmpty(path)) path = "";
                            imagesRes.add(path);
                        }
                    } else {
                        imagesRes.addAll(images);
                    }
                    // Same routing as the camera branch, but with a list of paths.
                    switch (picType){
                        case "before":
                            mBeforeAdapter.addData(imagesRes);
                            break;
                        case "finish":
                            mFinishAdapter.addData(imagesRes);
                            break;
                        case "frame":
                            mFrameAdapter.addData(imagesRes);
                            break;
                        case "engine":
                            mEngineAdapter.addData(imagesRes);
                            break;
                        case "bridge":
                            mBridgeAdapter.addData(imagesRes);
                            break;
                        case "direction":
                            mDirectionAdapter.addData(imagesRes);
                            break;
                        case "speed":
                            mSpeedAdapter.addData(imagesRes);
                            break;
                        case "adapter":
                            mAdapter.addPic(imagesRes,addPicPos);
                            break;
                    }
                    break;
            }
        }
    }

}
