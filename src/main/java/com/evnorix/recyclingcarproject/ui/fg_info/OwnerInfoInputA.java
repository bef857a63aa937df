/*
 * An Android activity for entering a car owner's name, document number and address, started for a
 * result with a car id. On start it loads the car's saved owner details into the three fields. The
 * user picks a document type and then takes or picks a photo; the photo is sent to a recognition
 * request that overwrites the fields. Two fields carry state between these steps: the type choice
 * in company and the photo path in localPath, both set before onActivityResult starts the matching
 * upload. Submitting sends the three fields with the car id and returns RESULT_OK when it
 * succeeds.
 */
package com.evnorix.recyclingcarproject.ui.fg_info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.IdCardBean;
import com.evnorix.recyclingcarproject.bean.InfoCarDetailBean;
import com.evnorix.recyclingcarproject.bean.LicenseBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.InfoRequest;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.utils.GetFilePathFromUri;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;
import com.evnorix.recyclingcarproject.widget.SelectSingleDialog;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录入车主信息
 */
public class OwnerInfoInputA extends BaseA {
    /**
     * Shows the latest photo after each OK activity result, or a placeholder if loading fails.
     */
    private RoundedImageView ivPic;
    private RelativeLayout rlBack;
    private TextView tvBack;
    private EditText etCustomer;
    private EditText etId;
    private EditText etAddress;
    private TextView tvSure;

    /**
     * Set only in onActivityResult and read by both upload methods. On Android Q and later it can
     * become an empty string when the file path cannot be resolved.
     */
    private String localPath;//本地图片路径
    /**
     * Car id read from the "id" extra, used both to load the details and to submit them.
     */
    private String carId;

    /**
     * True when the second document option is chosen. It decides whether onActivityResult calls
     * uploadLicense or uploadIdCard, and it keeps its value until the next choice.
     */
    private boolean company;

    /**
     * Uses Const.requestCode so the caller's onActivityResult receives RESULT_OK after a
     * successful submit.
     */
    public static void enterThis(Activity activity, String id) {
        Intent intent = new Intent(activity, OwnerInfoInputA.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_ownder_info_input);
        initTitle("车主信息");
        // initView must run before getData, because getData needs carId, which initView reads from
        // the intent.
        initView();
        getData();
    }

    private void initView() {
        carId = getIntent().getStringExtra("id");
        rlBack = findViewById(R.id.rl_back);
        tvBack = (TextView) findViewById(R.id.tv_back);
        etCustomer = (EditText) findViewById(R.id.et_customer);
        etId = (EditText) findViewById(R.id.et_id);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivPic = (RoundedImageView) findViewById(R.id.iv_pic);

        // Position 1 sets company to true and any other position sets it to false; the image
        // choice follows right away.
        rlBack.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add("身份证");
            list.add("营业执照");
            SelectSingleDialog dialog = new SelectSingleDialog(baseContext, "证件类型", list);
            dialog.setOnSelectResultListener((position, result) -> {
                company = position == 1;
                chooseImage();
            });
            dialog.show();
        });
        // Checks name, then number, then address, and stops at the first empty one with a toast.
        // TextUtils.isEmpty checks only for null or zero length, so text made only of spaces
        // passes.
        tvSure.setOnClickListener(v -> {
            String customer = etCustomer.getText().toString();
            if (TextUtils.isEmpty(customer)) {
                showToast("请输入客户名称");
                return;
            }
            String id = etId.getText().toString();
            if (TextUtils.isEmpty(id)) {
                showToast("请输入证件号码");
                return;
            }
            String address = etAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                showToast("请输入地址");
                return;
            }
            submit(customer, address, id);
        });
    }

    /**
     * Prefills the fields from the server. On failure they keep their current text and the message
     * is shown.
     */
    private void getData() {
        new InfoRequest().getCarDetail(carId, this, new MvpCallBack<HttpResult<InfoCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<InfoCarDetailBean> result, String msg) {
                etCustomer.setText(result.data.car_user_name);
                etId.setText(result.data.car_user_card);
                etAddress.setText(result.data.car_user_address);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Sends the photo to tellLicense and maps the result: unit name to the customer field, social
     * credit code to the number field, address to the address field. Anything the user typed is
     * overwritten. The loading indicator stays until onFinally runs.
     */
    private void uploadLicense() {
        showLoading();
        new LoginRequest().tellLicense(localPath, this, new MvpCallBack<HttpResult<LicenseBean>>() {
            @Override
            public void onSuccess(HttpResult<LicenseBean> result, String msg) {
                etCustomer.setText(result.data.words_result.单位名称.words);
                etId.setText(result.data.words_result.社会信用代码.words);
                etAddress.setText(result.data.words_result.地址.words);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Same flow as uploadLicense, but through tellIdCard (flag true). Name, citizen id number and
     * home address fill the three fields.
     */
    private void uploadIdCard() {
        showLoading();
        new LoginRequest().tellIdCard(localPath, true, this, new MvpCallBack<HttpResult<IdCardBean>>() {
            @Override
            public void onSuccess(HttpResult<IdCardBean> result, String msg) {
                etCustomer.setText(result.data.words_result.姓名.words);
                etId.setText(result.data.words_result.公民身份号码.words);
                etAddress.setText(result.data.words_result.住址.words);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * onFinally shows the server message whether the call succeeds or fails. Only on success does
     * it set RESULT_OK and close the screen, so after a failure the user can edit and retry.
     */
    private void submit(String customer, String address, String id) {
        showLoading();
        new InfoRequest().addOwnerInfo(customer, address, id, carId, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result, String msg) {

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

    //选择图片
    private void chooseImage() {
        // The photo-source dialog appears only when every permission is granted. If any is denied,
        // nothing else happens.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        CustomDialog dialog = new CustomDialog(baseContext);
                        dialog.setSelectListener(new CustomDialog.selectListener() {
                            @Override
                            public void takePictures() {
                                // The camera result comes back to onActivityResult under
                                // Const.cameraCode.
                                WUtils.openCamera(baseContext,Const.cameraCode);
                            }

                            @Override
                            public void fromGallery() {
                                // The gallery result comes back under Const.galleryCode.
                                WUtils.openGallery(baseContext,Const.galleryCode,1);
                            }
                        });
                        dialog.show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns here, so localPath and the preview keep their previous
        // values.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode){
            case Const.cameraCode:
                // The camera returns a bitmap in the "data" extra. It is saved to a file, and that
                // file's path becomes the upload source.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File file = WUtils.saveBitmapFile(bitmap, true);
                localPath = file.getPath();
                if (company){
                    uploadLicense();
                }else{
                    uploadIdCard();
                }
                break;
            case Const.galleryCode:
                // Only the first selected path is used. An empty list returns before the upload
                // and the preview.
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                if (list.size()==0){
                    return;
                }
                // On Android Q and later, the selected path is turned into a content Uri and then
                // resolved back to an absolute file path.
                if (VersionUtils.isAndroidQ()) {
                    String realPath = GetFilePathFromUri.getFileAbsolutePath(this, UriUtils.getImageContentUri(this, list.get(0)));
                    localPath = TextUtils.isEmpty(realPath)?"":realPath;
                } else {
                    localPath = list.get(0);
                }
                if (company){
                    uploadLicense();
                }else{
                    uploadIdCard();
                }
                break;
        }
      // Runs for any OK result that is not an empty gallery list, including other request codes,
      // using whatever localPath holds. The upload has already started by this point.
      Glide.with(baseContext).load(localPath).error(R.mipmap.placeholder_300_300).into(ivPic);
    }
}
