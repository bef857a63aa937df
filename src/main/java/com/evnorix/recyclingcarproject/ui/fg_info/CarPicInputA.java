/*
 * Lets the user set one vehicle photo for the car id passed in the launching intent. getData keeps
 * the stored image value in localPath and displays it. A camera or gallery pick replaces localPath
 * with a local file path and previews it. Confirm requires a non-empty localPath, uploads it first
 * only if it is an existing local file, then submits the resulting value with carId. Success
 * returns RESULT_OK to the caller.
 */
package com.evnorix.recyclingcarproject.ui.fg_info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InfoCarDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.InfoRequest;
import com.evnorix.recyclingcarproject.utils.GetFilePathFromUri;
import com.evnorix.recyclingcarproject.utils.UploadUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:车辆照片
 */
public class CarPicInputA extends BaseA {
    private RoundedImageView ivFront;
    private TextView tvFront;
    private TextView tvSure;
    /**
     * Holds either the server's stored image value or a freshly picked local path; uploadPic tells
     * them apart by the "http" prefix and whether the file exists.
     */
    private String localPath;
    private String carId;

    public static void enterThis(Activity activity, String id) {
        Intent intent = new Intent(activity, CarPicInputA.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_car_pic_input);
        initTitle("车辆照片");
        initView();
        getData();
    }

    private void initView() {
        carId = getIntent().getStringExtra("id");
        ivFront = findViewById(R.id.iv_front);
        tvFront = (TextView) findViewById(R.id.tv_front);
        tvSure = (TextView) findViewById(R.id.tv_sure);

        ivFront.setOnClickListener(v -> {
            chooseImage();
        });
        tvSure.setOnClickListener(v -> {
            if (TextUtils.isEmpty(localPath)) {
                showToast("请完善车辆照片");
                return;
            }
            uploadPic();
        });
    }

    private void getData() {
        new InfoRequest().getCarDetail(carId, this, new MvpCallBack<HttpResult<InfoCarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<InfoCarDetailBean> data, String msg) {
                // With no stored image, localPath stays null, so confirm shows the "请完善车辆照片" toast
                // until a photo is picked.
                if (TextUtils.isEmpty(data.data.car_img)) return;
                localPath = data.data.car_img;

                // A value without the "http" prefix is prefixed with a fixed base address only for
                // display. localPath keeps the raw value, and uploadPic later submits it unchanged
                // when no file exists at that path.
                Glide.with(baseContext)
                        .load(data.data.car_img.startsWith("http") ? data.data.car_img : "http://app.recycling.example/" + data.data.car_img)
                        .error(R.mipmap.placeholder_300_300)
                        .into(ivFront);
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
     * Example: a picked "/storage/x.jpg" that exists is uploaded, then the callback swaps
     * localPath to the returned remote URL before submit. A stored "http…" value goes straight to
     * submit.
     */
    private void uploadPic() {
        if (!localPath.startsWith("http") && new File(localPath).exists()) {
            UploadUtil.uploadFile(this, localPath, remoteUrl -> {
                localPath = remoteUrl;
                submit();
            });
        } else {
            submit();
        }
    }

    /**
     * No loading indicator is shown here. The server message is toasted on either outcome, and
     * only success sets RESULT_OK and closes.
     */
    private void submit() {
        new InfoRequest().addCarCompletePic(localPath, carId, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                showToast(msg);
                if (isSuccess) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Same permission gate and picker as the vehicle info screen; the picked image returns through
     * onActivityResult.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case Const.cameraCode:
                /**拍照*/
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                // Only saves the bitmap and records its path; nothing is uploaded until confirm.
                localPath = WUtils.saveBitmapFile(photo, true).getPath();

                break;
            case Const.galleryCode:
                /**相册选择*/
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                // An empty selection returns before the preview, leaving the previous image and
                // path in place.
                if (mSelectPath.size() == 0) return;
                String path;
                if (VersionUtils.isAndroidQ()) {
                    Uri uri = UriUtils.getImageContentUri(this, mSelectPath.get(0));
                    path = GetFilePathFromUri.getFileAbsolutePath(this, uri);
                    if (TextUtils.isEmpty(path)) path = "";
                } else {
                    path = mSelectPath.get(0);
                }
                localPath = path;
                break;
        }
        // Runs for both cases after the switch, previewing the new localPath. A path that can't
        // load, such as the "" from a failed resolution, shows the placeholder.
        Glide.with(baseContext)
                .load(localPath)
                .error(R.mipmap.placeholder_300_300)
                .into(ivFront);

    }


}
