/*
 * Lets a worker clock in against a work plan. The screen shows the current position on a Baidu
 * map, a live clock on the submit button, a remark field and one camera photo. Location tracking
 * starts only after storage and location permissions are granted, and its listener fills
 * tvLocation and centres the map. A submit tap checks location, remark and photo in that order,
 * uploads the photo through UploadUtil, and only then calls signWorkPlan with the returned file
 * URL. On success the activity hands RESULT_OK back to its caller and closes.
 */
package com.evnorix.recyclingcarproject.ui.fg_work_plan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.evnorix.recyclingcarproject.MyApp;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.PictureAdapter;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.SoftKeyBoardListener;
import com.evnorix.recyclingcarproject.utils.UploadUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 打卡页面
 */
public class ClockA extends BaseA {

    private MapView mapView;
    private RelativeLayout rlTitle;
    private TextView tvLocation;
    private MyRecyclerView recyclerView;
    private PictureAdapter mAdapter;
    private EditText etRemark;
    private TextView tvClock;

    private Space placeHolder;

    private LocationClient mLocationClient;

    /**
     * Produces a time such as 14:05:09, which mRunnable writes onto tvClock.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    private Handler mHandler = new Handler();
    /**
     * Filled from the "id" extra and sent unchanged with the clock-in request.
     */
    private String planId;

    /**
     * Set only in onActivityResult after a photo has been saved, and submit requires it as well as
     * a non-empty adapter.
     */
    private String savePath;

    /**
     * The caller gets the result under Const.requestCode. addPic passes the same code when it
     * opens the camera, and onActivityResult handles that code as a camera result.
     */
    public static void enterThis(Activity activity,String id){
        Intent intent = new Intent(activity, ClockA.class);
        intent.putExtra("id",id);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_clock);
        initView();
    }

    private void initView() {
        planId = getIntent().getStringExtra("id");

        setToolBarVisible(false);
        mapView = findViewById(R.id.mapView);
        rlTitle = findViewById(R.id.rl_title);
        tvLocation = findViewById(R.id.tv_location);
        recyclerView = findViewById(R.id.recyclerView);
        etRemark = findViewById(R.id.et_remark);
        tvClock = findViewById(R.id.tv_clock);
        placeHolder = findViewById(R.id.placeholder);

        initImmersionBar(true,rlTitle);
        initMap();
        initPermission();

        // Starts the once-per-second clock on tvClock, which keeps running until onDestroy removes
        // it.
        mHandler.post(mRunnable);

        mAdapter = new PictureAdapter(baseContext);
        // Only one picture can be held, and submit uploads only the first entry.
        mAdapter.setMaxLength(1);
        mAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void add(int position) {
                addPic();
            }

            @Override
            public void delete(int position) {

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(baseContext,3));
        recyclerView.setAdapter(mAdapter);

        // The checks stop at the first failure with a toast. For example, if no location has
        // arrived yet, the user sees 请等待定位完成 even when the remark and photo are filled in, because
        // tvLocation stays empty until onReceiveLocation runs.
        tvClock.setOnClickListener(v -> {
           String location = tvLocation.getText().toString();
           if(TextUtils.isEmpty(location)){
               showToast("请等待定位完成");
               return;
           }
           String remak = etRemark.getText().toString();
           if(TextUtils.isEmpty(remak)){
               showToast("请输入备注");
               return;
           }
           // A photo counts only when it is both in the adapter and recorded in savePath.
           if(mAdapter.getData().size() == 0 ||
                   TextUtils.isEmpty(savePath)){
               showToast("请拍照");
               return;
           }
           uploadImg(location,remak,mAdapter.getData().get(0));
        });

        // The placeholder space appears while the soft keyboard is up and is removed when the
        // keyboard hides.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                placeHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                placeHolder.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The camera opens only when all three permissions are granted; otherwise the tap has no
     * effect.
     */
    private void addPic() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        WUtils.openCamera(baseContext, Const.requestCode);
                    }
                });
    }

    private void uploadImg(String location,
                           String remark,
                           String localPath){
        // sign runs inside the upload callback, so it receives the server file URL instead of the
        // local path. If the callback never fires, no clock-in is sent.
        UploadUtil.uploadFile(this, localPath, fileUrl -> sign(location,remark,fileUrl));
    }

    private void sign(String location,
                      String remark,
                      String url){
        new BusinessRequest().signWorkPlan(planId, location, remark,
                url, this, new MvpCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data, String msg) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onFinally(boolean success, String msg) {
                        // The server message is shown whatever the outcome. Success sets RESULT_OK
                        // and closes the page, while failure keeps it open for another try.
                        showToast(msg);
                        if(success){
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    private final Runnable mRunnable = new Runnable() {
        public void run() {
            // The runnable schedules its next run before updating the text, so it keeps ticking
            // every second until removeCallbacks in onDestroy.
            mHandler.postDelayed(this, 1000);
            tvClock.setText(dateFormat.format(System.currentTimeMillis()) + "  打卡");
        }
    };


    private void initMap() {
        LogUtil.d("百度地图初始化后getAgreePrivacy=" + SDKInitializer.getAgreePrivacy());
        mapView.showZoomControls(false); // 隐藏地图缩放控件
        mapView.showScaleControl(false); // 隐藏比例尺控件
        mapView.getMap().setMyLocationEnabled(true); // 开启地图的定位图层
    }

    /**
     * If any of the four permissions is denied, initLocation never runs, tvLocation stays empty
     * and submit stays blocked.
     */
    private void initPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        initLocation();
                    }
                });
    }

    private void initLocation() {
        // Any exception here is only logged, which leaves the page without location and submit
        // blocked.
        try {
            // 声明LocationClient类(获取位置)
            LocationClient.setAgreePrivacy(true);
            // The client is built on the application instance MyApp.mInstance, not on this
            // activity.
            mLocationClient = new LocationClient(MyApp.mInstance);
            // 配置定位SDK参数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开GPS
            option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
            option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
            option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
            option.setScanSpan(1000); //设置发起定位请求的间隔，单位ms
            // With one-shot mode on, the client is asked for a single fix, so tvLocation shows the
            // first address it receives.
            option.setOnceLocation(true);
            mLocationClient.setLocOption(option);
            MyLocationListener myListener = new MyLocationListener();
            // 注册监听函数
            mLocationClient.registerLocationListener(myListener);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("打卡页面初始化定位失败"+e.getLocalizedMessage());
        }
    }

    /**
     * 定位结果回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results are ignored, and so are results that arrive after onDestroy has set
            // mapView to null.
            if (location == null || mapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()) // 设置定位数据的精度信息，单位：米
                    .direction(location.getDirection()) // 设置方向信息
                    .latitude(location.getLatitude()) // 设置定位数据的纬度
                    .longitude(location.getLongitude()) // 设置定位数据的经度
                    .build();
            LogUtil.d("打卡页面获取到定位信息"+"lat="+locData.latitude+",lng="+locData.longitude+
                    ",getLocationDescribe="+location.getLocationDescribe());

            // This address description is the location string that submit later checks and sends.
            tvLocation.setText(location.getLocationDescribe());
            LatLng cenpt = new LatLng(location.getLatitude(),location.getLongitude());
            MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).build();
            mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            // The maximum and minimum zoom levels are both 18, which locks the map at that zoom.
            mapView.getMap().setMaxAndMinZoomLevel(18.0f,18.0f);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results under Const.requestCode are treated as camera output. The Bitmap under
        // the "data" extra is saved to a file, its path is recorded and the path is added to the
        // grid.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case Const.requestCode:
                    Bundle extra = data.getExtras();
                    Bitmap bitmap = (Bitmap) extra.get("data");
                    File file = WUtils.saveBitmapFile(bitmap, true);
                    savePath = file.getPath();
                    mAdapter.addData(savePath);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Nulling mapView makes the listener ignore late results. The location client is then
        // stopped and the clock runnable removed, so nothing touches the destroyed views.
        mapView.getMap().setMyLocationEnabled(false);
        mapView = null;
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mHandler.removeCallbacks(mRunnable);
    }
}
