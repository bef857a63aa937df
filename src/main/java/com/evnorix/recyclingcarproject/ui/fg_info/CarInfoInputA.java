/*
 * Shows an editable form of vehicle details for the car id passed in the launching intent, first
 * filled from the server's car detail record. Tapping the front or back panel sets the shared
 * `front` flag and opens a camera-or-gallery picker. onActivityResult reads that flag to decide
 * whether the returned image goes to frontPath and uploadFront or to backPath and uploadBack. Each
 * upload's recognition result overwrites the matching fields. The confirm view requires all
 * fourteen fields to be non-empty, then submit sends them with carId and, on success, returns
 * RESULT_OK to the caller.
 */
package com.evnorix.recyclingcarproject.ui.fg_info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.DriveCardBackBean;
import com.evnorix.recyclingcarproject.bean.DriveCardFrontBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InfoCarDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.InfoRequest;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.utils.GetFilePathFromUri;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:车辆信息
 */
public class CarInfoInputA extends BaseA {
    private TextView tvSure;
    private RelativeLayout rlFront;
    private TextView tvFront;
    private EditText etCph;
    private EditText etCllx;
    private EditText etKhmc;
    private EditText etZz;
    private EditText etSyxz;
    private EditText etPpxh;
    private EditText etClsbdh;
    private EditText etFdjxh;
    private EditText etZcrq;
    private EditText etFzrq;
    private RelativeLayout rlBack;
    private TextView tvBack;
    private ImageView ivFront;
    private ImageView ivBack;
    private EditText etDllx;
    private EditText etHdzks;
    private EditText etZbzl;
    private EditText etWkcc;
    private String frontPath;
    /**
     * Set by whichever panel was tapped last, before the picker opens, and read only in
     * onActivityResult. It is the only link between a returned image and its side, so a result
     * always lands on the side tapped most recently.
     */
    private boolean front;
    private String backPath;
    /**
     * Read from the "id" extra in initView; both the detail fetch and submit send it, so both
     * depend on enterThis having supplied it.
     */
    private String carId;

    /**
     * Launches with Const.requestCode, so the calling activity must match that code, and RESULT_OK
     * set by submit, to know the record was saved.
     */
    public static void enterThis(Activity activity, String id) {
        Intent intent = new Intent(activity, CarInfoInputA.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, Const.requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_car_info_input);
        initTitle("车辆信息");



        // initView must run first: it reads carId and binds the EditTexts that getData's callback
        // writes into.
        initView();
        getData();
    }

    private void initView() {
        carId=getIntent().getStringExtra("id");
        rlFront = (RelativeLayout) findViewById(R.id.rl_front);
        tvFront = (TextView) findViewById(R.id.tv_front);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvBack = (TextView) findViewById(R.id.tv_back);
        etCph = (EditText) findViewById(R.id.et_cph);
        etCllx = (EditText) findViewById(R.id.cllx);
        etKhmc = (EditText) findViewById(R.id.et_khmc);
        etZz = (EditText) findViewById(R.id.et_zz);
        etSyxz = (EditText) findViewById(R.id.et_syxz);
        etPpxh = (EditText) findViewById(R.id.et_ppxh);
        etClsbdh = (EditText) findViewById(R.id.et_clsbdh);
        etFdjxh = (EditText) findViewById(R.id.et_fdjxh);
        etZcrq = (EditText) findViewById(R.id.et_zcrq);
        etFzrq = (EditText) findViewById(R.id.et_fzrq);
        etDllx = (EditText) findViewById(R.id.et_dllx);
        etHdzks = (EditText) findViewById(R.id.et_hdzks);
        etZbzl = (EditText) findViewById(R.id.et_zbzl);
        etWkcc = (EditText) findViewById(R.id.et_wkcc);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivFront = findViewById(R.id.iv_front);
        ivBack = findViewById(R.id.iv_back);

        // Fields are checked in screen order and the first empty one stops the save with its own
        // toast. TextUtils.isEmpty only rejects zero-length text, so a field holding just spaces
        // passes.
        tvSure.setOnClickListener(v -> {
            String cph = etCph.getText().toString();
            if (TextUtils.isEmpty(cph)) {
                showToast("请输入车牌号");
                return;
            }
            String cllx = etCllx.getText().toString();
            if (TextUtils.isEmpty(cllx)) {
                showToast("请选择车辆类型");
                return;
            }
            String khmc = etKhmc.getText().toString();
            if (TextUtils.isEmpty(khmc)) {
                showToast("请输入客户名称");
                return;
            }
            String zz = etZz.getText().toString();
            if (TextUtils.isEmpty(zz)) {
                showToast("请输入住址");
                return;
            }
            String syxz = etSyxz.getText().toString();
            if (TextUtils.isEmpty(syxz)) {
                showToast("请输入使用性质");
                return;
            }
            String ppxh = etPpxh.getText().toString();
            if (TextUtils.isEmpty(ppxh)) {
                showToast("请输入品牌型号");
                return;
            }
            String clsbdh = etClsbdh.getText().toString();
            if (TextUtils.isEmpty(clsbdh)) {
                showToast("请输入车辆识别代号");
                return;
            }
            String fdjxh = etFdjxh.getText().toString();
            if (TextUtils.isEmpty(fdjxh)) {
                showToast("请输入发动机号");
                return;
            }
            String zcrq = etZcrq.getText().toString();
            if (TextUtils.isEmpty(zcrq)) {
                showToast("请输入注册日期");
                return;
            }
            String fzrq = etFzrq.getText().toString();
            if (TextUtils.isEmpty(fzrq)) {
                showToast("请输入发证日期");
                return;
            }
            String dllx = etDllx.getText().toString();
            if (TextUtils.isEmpty(dllx)) {
                showToast("请输入动力类别");
                return;
            }
            String hdzks = etHdzks.getText().toString();
            if (TextUtils.isEmpty(hdzks)) {
                showToast("请输入核定载客数");
                return;
            }
            String zbzl = etZbzl.getText().toString();
            if (TextUtils.isEmpty(zbzl)) {
                showToast("请输入整备质量");
                return;
            }
            String wkcc = etWkcc.getText().toString();
            if (TextUtils.isEmpty(wkcc)) {
                showToast("请输入外廓尺寸");
                return;
            }
            // All fourteen arguments are Strings, so a swapped position still compiles but sends a
            // value under the wrong field; keep this order aligned with submit and
            // addDriveCardInfo.
            submit( cph,  cllx,  khmc,  zz,  syxz,
                     ppxh,  clsbdh,  fdjxh,  zcrq,
                     fzrq,  dllx,  hdzks,  zbzl,  wkcc);
        });
        // The flag must be set before chooseImage because the image only comes back later, through
        // onActivityResult.
        rlFront.setOnClickListener(v -> {
            front = true;
            chooseImage();
        });
        rlBack.setOnClickListener(v -> {
            front = false;
            chooseImage();
        });

    }

    /**
     * On success every one of the fourteen inputs is overwritten with the stored value, including
     * etCllx, which receives car_type_id. On failure the fields stay as laid out and only the
     * message is shown.
     */
    private void getData() {
        new InfoRequest().getCarDetail(carId, this, new MvpCallBack<HttpResult<InfoCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<InfoCarDetailBean> data, String msg) {
                etCph.setText(data.data.car_number);
                etCllx.setText(data.data.car_type_id);
                etKhmc.setText(data.data.car_user_name);
                etZz.setText(data.data.car_user_address);
                etSyxz.setText(data.data.use_type);
                etPpxh.setText(data.data.brand_model);
                etClsbdh.setText(data.data.vin);
                etFdjxh.setText(data.data.engine_number);
                etZcrq.setText(data.data.registration_time);
                etFzrq.setText(data.data.fa_time);
                etDllx.setText(data.data.power_type);
                etHdzks.setText(data.data.load_num);
                etZbzl.setText(data.data.quality);
                etWkcc.setText(data.data.size);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // onFailure is empty, so this is the only place a failed fetch is reported to the
                // user.
                if (!isSuccess) showToast(msg);
            }
        });

    }

    /**
     * Asks for camera and both storage permissions together. The picker dialog appears only when
     * all three are granted; a denial just does nothing. Either choice later returns through
     * onActivityResult under cameraCode or galleryCode.
     */
    private void chooseImage() {

        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        CustomDialog mDialog = new CustomDialog(baseContext);
                        mDialog.setSelectListener(new CustomDialog.selectListener() {
                            @Override
                            public void takePictures() {
                                WUtils.openCamera(baseContext, Const.cameraCode);
                            }

                            @Override
                            public void fromGallery() {
                                WUtils.openGallery(baseContext, Const.galleryCode, 1);
                            }
                        });
                        mDialog.show();
                    }
                });
    }

    /**
     * Previews the image in ivFront straight away, with a placeholder if it can't load, then sends
     * frontPath for front-side recognition. The recognised words fill ten fields. The back side
     * fills the other four.
     */
    private void uploadFront() {
        showLoading();
        Glide.with(baseContext)
                .load(frontPath)
                .error(R.mipmap.placeholder_300_300)
                .into(ivFront);
        new LoginRequest().tellDriveCard(frontPath, true, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {
                // The setText calls run one by one inside the try. If a key is missing, for
                // example a null 住址 entry, the fields before it keep their new text and the rest
                // keep their old values, with no message.
                try {
                    Gson gson = new Gson();
                    // Here the result type is raw, so data.data is turned back into a string and
                    // parsed by Gson into DriveCardFrontBean.
                    DriveCardFrontBean bean = gson.fromJson(data.data.toString(), DriveCardFrontBean.class);
                    etCph.setText(bean.words_result.号牌号码.words);
                    etCllx.setText(bean.words_result.车辆类型.words);
                    etKhmc.setText(bean.words_result.所有人.words);
                    etZz.setText(bean.words_result.住址.words);
                    etSyxz.setText(bean.words_result.使用性质.words);
                    etPpxh.setText(bean.words_result.品牌型号.words);
                    etClsbdh.setText(bean.words_result.车辆识别代号.words);
                    etFdjxh.setText(bean.words_result.发动机号码.words);
                    etZcrq.setText(bean.words_result.注册日期.words);
                    etFzrq.setText(bean.words_result.发证日期.words);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Clears the loading shown at the start on both success and failure.
                hideLoading();
                if (!isSuccess) showToast(msg);
            }
        });
    }

    /**
     * Same flow as uploadFront for the back image, except the response is already typed as
     * DriveCardBackBean and only the last four fields are filled.
     */
    private void uploadBack() {
        showLoading();
        Glide.with(baseContext)
                .load(backPath)
                .error(R.mipmap.placeholder_300_300)
                .into(ivBack);
        new LoginRequest().tellDriveCardBack(backPath, false, this, new MvpCallBack<HttpResult<DriveCardBackBean>>() {
            @Override
            public void onSuccess(HttpResult<DriveCardBackBean> data, String msg) {
                try {
                    etDllx.setText(data.data.words_result.燃油类型.words);
                    etHdzks.setText(data.data.words_result.核定载人数.words);
                    etZbzl.setText(data.data.words_result.整备质量.words);
                    etWkcc.setText(data.data.words_result.外廓尺寸.words);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                if (!isSuccess) showToast(msg);
            }
        });
    }

    /**
     * Shows loading until onFinally, which toasts the server message on either outcome. Only
     * success sets RESULT_OK and closes the screen.
     */
    private void submit(String cph, String cllx, String khmc, String zz, String syxz, String ppxh, String clsbdh, String fdjxh, String zcrq, String fzrq, String dllx, String hdzks, String zbzl, String wkcc) {
        showLoading();
        new InfoRequest().addDriveCardInfo( cph,  cllx,  khmc,  zz,  syxz,
                 ppxh,  clsbdh,  fdjxh,  zcrq,
                 fzrq,  dllx,  hdzks,  zbzl,  wkcc,carId,this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                showToast(msg);
                if (isSuccess) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves both paths and the flag unchanged, so nothing is
        // uploaded.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case Const.cameraCode:
                /**拍照*/
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                if (front) {
                    frontPath = WUtils.saveBitmapFile(photo, true).getPath();
                    uploadFront();
                } else {
                    backPath = WUtils.saveBitmapFile(photo, true).getPath();
                    uploadBack();
                }
                break;
            case Const.galleryCode:
                /**相册选择*/
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                // An empty selection returns before either path is touched.
                if (mSelectPath.size() == 0) return;
                String path;
                // When VersionUtils reports Android Q or later, the selected path is mapped to a
                // content Uri and then resolved to an absolute path. A blank resolution becomes
                // "", which is still handed to the upload.
                if (VersionUtils.isAndroidQ()) {
                    Uri uri = UriUtils.getImageContentUri(this, mSelectPath.get(0));
                    path = GetFilePathFromUri.getFileAbsolutePath(this, uri);
                    if (TextUtils.isEmpty(path)) path = "";
                } else {
                    path = mSelectPath.get(0);
                }
                if (front) {
                    frontPath = path;
                    uploadFront();
                } else {
                    backPath = path;
                    uploadBack();
                }


                break;
        }

    }

}
