/*
 * Gathers one vehicle pretreatment record and submits it to the server. onCreate binds the views
 * and then starts two independent requests: one for the vehicle's detail, which fills the
 * read-only fields and stores mBean, and one for the hazardous-waste list that feeds the input
 * adapter. The user toggles seven fixed pretreatment items, picks a date (today by default),
 * enters waste amounts and a remark, and adds up to six photos from the camera or gallery once
 * permissions are granted. Submitting validates the input, uploads any photos first, then posts
 * the record. On success it broadcasts "refreshPreStatus", returns RESULT_OK and closes.
 */
package com.evnorix.recyclingcarproject.ui.fg_pre_order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.FeiJsonBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PreCarDetailBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.PreRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterInputFixWaste;
import com.evnorix.recyclingcarproject.ui.adapter.PictureAdapter;
import com.evnorix.recyclingcarproject.utils.GetFilePathFromUri;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.UploadUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectDateDialog;
import com.permissionx.guolindev.PermissionX;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarPreHandleA extends BaseA {

    private TextView tvCarNum, tvJianxiao, tvCarType, tvNumType, tvBrand, tvEngineNum,
            tvBaofei, tvIemi, tvRealWeight, tvStatus, tvCarRemark, tvTearRemark,
            tvAssignRemark, tvSubmit, tvDate;
    private LinearLayout llPic;
    private TagFlowLayout tagLayout;
    private MyRecyclerView rvPic, rvDanger;
    private EditText etRemark;
    private PictureAdapter mPicAdapter;
    private String pageId;
    /**
     * Checklist items, where getType() 0 means unchecked and 1 means checked. The titles of
     * checked items are what gets submitted.
     */
    private List<TestBean> mData = new ArrayList<>();
    private PreCarDetailBean mBean;
    private List<FeiJsonBean> mDangerData = new ArrayList<>();
    private AdapterInputFixWaste mDangerAdapter;
    private String localPath;

    /**
     * Started for a result with Const.requestCode, so the caller receives the RESULT_OK that
     * submit sets on success.
     */
    public static void enterThis(Activity activity, String id) {
        Intent intent = new Intent(activity, CarPreHandleA.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_car_pre_handle);
        initView();
        getData();
        getDangerList();
    }

    private void initView() {
        pageId = getIntent().getStringExtra("id");
        initTitle("车辆预处理");
        tvCarNum = findViewById(R.id.tv_car_num);
        tvJianxiao = findViewById(R.id.tv_jianxiao);
        tvCarType = findViewById(R.id.tv_car_type);
        tvNumType = findViewById(R.id.tv_num_type);
        tvBrand = findViewById(R.id.tv_brand);
        tvEngineNum = findViewById(R.id.tv_engine_num);
        tvBaofei = findViewById(R.id.tv_baofei);
        tvIemi = findViewById(R.id.tv_iemi);
        tvRealWeight = findViewById(R.id.tv_real_weight);
        tvStatus = findViewById(R.id.tv_status);
        tvCarRemark = findViewById(R.id.tv_car_remark);
        tvTearRemark = findViewById(R.id.tv_tear_remark);
        tvAssignRemark = findViewById(R.id.tv_assign_remark);
        rvPic = findViewById(R.id.rv_pic);
        tagLayout = findViewById(R.id.tagLayout);
        etRemark = findViewById(R.id.et_remark);
        tvSubmit = findViewById(R.id.tv_submit);
        rvDanger = findViewById(R.id.rv_danger);
        tvDate = findViewById(R.id.tv_date);
        llPic = findViewById(R.id.ll_pic);
        mPicAdapter = new PictureAdapter(baseContext);
        // The adapter holds at most six photos. The remindLength passed to add is forwarded
        // through initPermission to the gallery as its selection limit.
        mPicAdapter.setMaxLength(6);
        mPicAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void add(int remindLength) {
                initPermission(remindLength);
            }

            @Override
            public void delete(int position) {

            }
        });
        // Photos are laid out three per row.
        rvPic.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvPic.setAdapter(mPicAdapter);

        mData.add(new TestBean("电池"));
        mData.add(new TestBean("引爆气囊"));
        mData.add(new TestBean("放机油"));
        mData.add(new TestBean("放汽油"));
        mData.add(new TestBean("轮胎"));
        mData.add(new TestBean("放冷冻液"));
        mData.add(new TestBean("冷媒回收"));

        tagLayout.setAdapter(new TagAdapter(mData) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(baseContext).inflate(R.layout.i_checkbox_match, parent, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                ImageView ivCheck = view.findViewById(R.id.iv_check);
                tvTitle.setText(mData.get(position).getTitle());
                // Colour and checkbox image both follow the item's type: 0 draws the unchecked
                // look, and any other value draws the checked look in the main colour.
                tvTitle.setTextColor(getResources().getColor(mData.get(position).getType() == 0 ? R.color.textColor666 : R.color.main));
                ivCheck.setImageResource(mData.get(position).getType() == 0 ? R.drawable.img_cb_normal : R.drawable.img_cb_checked_main);
                return view;
            }
        });
        tagLayout.setOnTagClickListener((view, position, parent) -> {
            // Flips 0 to 1 and any other value to 0, then notifyDataChanged redraws every tag
            // through getView so the new state shows.
            mData.get(position).setType(mData.get(position).getType() == 0 ? 1 : 0);
            tagLayout.getAdapter().notifyDataChanged();
            return false;
        });

        mDangerAdapter = new AdapterInputFixWaste(baseContext, mDangerData);
        rvDanger.setLayoutManager(WUtils.verManager(baseContext));
        rvDanger.setAdapter(mDangerAdapter);

        // Defaults to today in yyyy-MM-dd form, so a date is present unless the dialog writes back
        // an empty one.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        tvDate.setOnClickListener(view -> {
            SelectDateDialog dialog = new SelectDateDialog(baseContext);
            dialog.setOnDialogSelectListener((position, data) -> {
                tvDate.setText(data);
            });
            dialog.show();
        });
        tvSubmit.setOnClickListener(view -> {
            // mBean stays null until the detail request succeeds, so taps before then do nothing.
            if (mBean == null) return;
            LogUtil.d("预处理去处理:" + mBean);
            //预处理日期
            String date = tvDate.getText().toString();
            if (TextUtils.isEmpty(date)) {
                showToast("请选择预处理日期");
                return;
            }
            //已勾选的预处理项
            List<String> category = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getType() == 1) {
                    category.add(mData.get(i).getTitle());
                }
            }
            //校验危废录入
            if (!TextUtils.isEmpty(mDangerAdapter.checkData())) {
                showToast(mDangerAdapter.checkData());
                return;
            }
            // A blank remark is sent as "无" instead of an empty string.
            String remark = TextUtils.isEmpty(etRemark.getText().toString()) ? "无" : etRemark.getText().toString();
            //判断割断架子号照片是否上传
            if (("是".equals(mBean.is_jianxiao) || "1".equals(mBean.is_jianxiao)) && mPicAdapter.getData().size() == 0) {
                showToast("请选择割断架子号照片");
                return;
            }
            // With no photos the record is submitted at once with an empty pic string. Otherwise
            // submit runs later, from the upload callback. For example, checking 电池 and 轮胎 sends
            // the category as the JSON array ["电池","轮胎"].
            if (mPicAdapter.getData().size() == 0) {
                submit(date, "", new Gson().toJson(category), new Gson().toJson(mDangerData), remark);
            } else {
                uploadImg(date, new Gson().toJson(category), new Gson().toJson(mDangerData), remark);
            }
        });
    }

    /**
     * The chooser dialog appears only when camera and both storage permissions are all granted; if
     * any is denied, nothing further happens.
     */
    private void initPermission(int remindLength) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        CustomDialog dialog = new CustomDialog(baseContext);
                        dialog.setSelectListener(new CustomDialog.selectListener() {
                            @Override
                            public void takePictures() {
                                // Results come back to onActivityResult under Const.cameraCode or
                                // Const.galleryCode, which pick the branch there.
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
     * On success it stores mBean, which submit needs for mBean.id and the 是/1 photo check. It also
     * reads take_apart_info.chai_remarks, so that nested object must be present in the response.
     */
    private void getData() {
        new PreRequest().getCarDetail(pageId, this, new MvpCallBack<HttpResult<PreCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<PreCarDetailBean> data, String msg) {
                LogUtil.d("预处理获取数据" + data);
                mBean = data.data;
                tvCarNum.setText(mBean.car_number);
                tvJianxiao.setText(mBean.is_jianxiao);
                tvCarType.setText(mBean.car_type_id);
                tvNumType.setText(mBean.number_type);
                tvBrand.setText(mBean.brand_model);
                tvEngineNum.setText(mBean.engine_number);
                tvBaofei.setText(mBean.scrap_type);
                tvIemi.setText(mBean.vin);
                tvRealWeight.setText(mBean.actual_net_weight);
                tvStatus.setText(WUtils.handleCarStatus(mBean.status));
                tvCarRemark.setText(mBean.car_remarks);
                tvTearRemark.setText(mBean.remarks);
                tvAssignRemark.setText(mBean.take_apart_info.chai_remarks);
                // The photo section shows only for "1" or "是", the same values that make a photo
                // mandatory on submit.
                llPic.setVisibility("1".equals(mBean.is_jianxiao) || "是".equals(mBean.is_jianxiao) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                LogUtil.d("预处理获取数据" + isSuccess);
                if (!isSuccess) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    private void getDangerList() {
        new PreRequest().getDangerList(this, new MvpCallBack<HttpResult<List<FeiJsonBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<FeiJsonBean>> data, String msg) {
                // The server's list is appended to the same list the adapter was built with, and
                // that list is what submit serialises as the danger info.
                mDangerData.addAll(data.data);
                mDangerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                if (!isSuccess) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * UploadUtil calls back with the uploaded results, which are joined with commas and no
     * trailing separator; for example, three results a, b and c give "a,b,c" as the pic argument.
     */
    private void uploadImg(String date, String category, String dangerInfo, String remark) {
        UploadUtil.uploadFile(this, mPicAdapter.getData(), data -> {
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < data.size(); j++) {
                builder.append(data.get(j));
                builder.append(j == data.size() - 1 ? "" : ",");
            }
            submit(date, builder.toString(), category, dangerInfo, remark);
        });
    }

    /**
     * The record is identified by mBean.id from the detail response. The message is shown on
     * success and failure alike. On success it posts "refreshPreStatus", sets RESULT_OK for the
     * caller and closes.
     */
    private void submit(String date, String pic, String category, String dangerInfo, String remark) {
        new PreRequest().addPreHandle(date, pic, category, dangerInfo, remark, mBean.id, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                showToast(msg);
                if (isSuccess) {
                    EventBus.getDefault().post("refreshPreStatus");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. The camera branch reads the
        // Bitmap in the "data" extra, saves it to a file and adds that file's path.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == Const.cameraCode) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File file = WUtils.saveBitmapFile(bitmap, true);
                mPicAdapter.addData(file.getPath());

            } else if (requestCode == Const.galleryCode) {
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                ArrayList<String> images = new ArrayList<>();
                // From Android Q on, each selected path is turned into a content Uri and resolved
                // back to an absolute path. A path that cannot be resolved is added as an empty
                // string, so there is still one entry for each selected image.
                if (VersionUtils.isAndroidQ()) {
                    for (String s : result) {
                        Uri uri = UriUtils.getImageContentUri(CarPreHandleA.this, s);
                        String path = GetFilePathFromUri.getFileAbsolutePath(CarPreHandleA.this, uri);
                        if (TextUtils.isEmpty(path)) {
                            path = "";
                        }
                        images.add(path);
                    }
                } else {
                    images.addAll(result);
                }
                mPicAdapter.addData(images);
            }
        }
    }
}
