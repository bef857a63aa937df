/*
 * Shows one work plan's details and lets the user add follow-up records, delete the plan or open
 * the clock-in page, while a ticking clock and a one-shot device location fill the clock-in area.
 * onCreate builds the views, asks for permissions and calls getDetail. Its success callback fills
 * the text fields, decides which sections and the delete button are visible, and refills the
 * follow and sign-in lists in place. Adding a follow record, or getting RESULT_OK back from a page
 * started here, calls getDetail again; a successful delete returns RESULT_OK to the caller and
 * finishes. The Handler clock and the location client both start during creation and are stopped
 * in onDestroy.
 */
package com.evnorix.recyclingcarproject.ui.fg_work_plan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.evnorix.recyclingcarproject.MyApp;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PlanDetailBean;
import com.evnorix.recyclingcarproject.bean.WorkSignBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterClockRecord;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterFollowRecord;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.ImplementationDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SimpleDialog;
import com.permissionx.guolindev.PermissionX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PlanDetailA extends BaseA {

    private TextView tvTitle, tvDate, tvTime, tvContent, tvClockTime, tvLocation, tvDelete, tvFollow, tvTopTime, tvTitleFollow, tvTitleClock;
    private MyRecyclerView rvFollow, rvClock;
    private LinearLayout llClock, containerClock;
    private AdapterFollowRecord mFollowAdapter;
    /**
     * Backing list owned by mFollowAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same list object.
     */
    private List<PlanDetailBean.FollowInfoBean> mFollowData = new ArrayList<>();
    /**
     * Holds at most one sign-in record: getDetail rebuilds it from the plan's sign_* fields
     * whenever sign_address is non-empty.
     */
    private List<WorkSignBean> mClockData = new ArrayList<>();
    private AdapterClockRecord mClockAdapter;

    private String planId;

    /**
     * Starts the page for a result with Const.deletePlan as the request code; the plan id travels
     * under the "id" extra that initView reads back.
     */
    public static void enterThis(Activity context, String planId) {
        Intent intent = new Intent(context, PlanDetailA.class);
        intent.putExtra("id", planId);
        context.startActivityForResult(intent, Const.deletePlan);
    }

    /**
     * 24-hour time for the live clock, e.g. 14:05:09.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself before updating, so the clock keeps ticking once a second until
            // onDestroy removes the callback.
            mHandler.postDelayed(this, 1000);
            tvClockTime.setText(dateFormat.format(System.currentTimeMillis()));
        }
    };
    /**
     * Created while the activity is constructed, so it posts to that thread; mRunnable only
     * touches it when run, after this field is set.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_plan_detail);
        initView();
        // 申请权限
        initPermission();
        // The detail request runs whatever the permission outcome; only location depends on the
        // permissions being granted.
        getDetail();
    }

    private void initView() {
        planId = getIntent().getStringExtra("id");
        initTitle("工作计划");
        tvTime = findViewById(R.id.tv_time);
        tvTitle = findViewById(R.id.tv_title);
        tvDate = findViewById(R.id.tv_date);
        tvContent = findViewById(R.id.tv_content);
        tvClockTime = findViewById(R.id.tv_clock_time);
        tvLocation = findViewById(R.id.tv_location);
        tvDelete = findViewById(R.id.tv_delete);
        tvFollow = findViewById(R.id.tv_follow);
        tvTopTime = findViewById(R.id.tv_top_time);
        llClock = findViewById(R.id.ll_clock);
        rvFollow = findViewById(R.id.rv_follow);
        tvTitleFollow = findViewById(R.id.tv_title_follow);
        tvTitleClock = findViewById(R.id.tv_title_clock);
        rvClock = findViewById(R.id.rv_clock);
        containerClock = findViewById(R.id.container_clock);
        mFollowAdapter = new AdapterFollowRecord(baseContext, mFollowData);
        // Both lists are still empty here, so the follow section and clock records start hidden
        // and containerClock shows until getDetail fills them.
        tvTitleFollow.setVisibility(mFollowData.size() == 0 ? View.GONE : View.VISIBLE);
        rvFollow.setVisibility(mFollowData.size() == 0 ? View.GONE : View.VISIBLE);
        rvFollow.setLayoutManager(WUtils.verManager(baseContext));
        rvFollow.setAdapter(mFollowAdapter);

        mClockAdapter = new AdapterClockRecord(baseContext, mClockData);
        rvClock.setLayoutManager(WUtils.verManager(baseContext));
        rvClock.setAdapter(mClockAdapter);
        tvTitleClock.setVisibility(mClockData.size() == 0 ? View.GONE : View.VISIBLE);
        rvClock.setVisibility(mClockData.size() == 0 ? View.GONE : View.VISIBLE);
        containerClock.setVisibility(mClockData.size() == 0 ? View.VISIBLE : View.GONE);
        tvFollow.setOnClickListener(v -> {
            ImplementationDialog dialog = new ImplementationDialog(baseContext);
            // The text picked in the dialog is sent as a new follow record; on success addFollow
            // reloads the detail.
            dialog.setOnDialogSelectListener((index, data) -> {
                addFollow(data);
            });
            dialog.show();
        });
        tvDelete.setOnClickListener(v -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要删除该计划?");
            // Deletion starts only after confirmation; the dialog closes at once and the outcome
            // is reported by deletePlan's callback.
            dialog.setResultListener(() -> {
                deletePlan();
                dialog.dismiss();
            });
            dialog.show();
        });
        llClock.setOnClickListener(v -> {
            ClockA.enterThis(baseContext, planId);
        });
        // Starts the once-a-second clock shown in tvClockTime.
        mHandler.post(mRunnable);
    }

    private void getDetail() {
        new BusinessRequest().getWorkPlanDetail(planId, this, new MvpCallBack<HttpResult<PlanDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<PlanDetailBean> data, String msg) {
                // A plan counts as signed in when sign_address is non-empty; that single check
                // switches between the clock record list and the containerClock placeholder.
                tvTitleFollow.setVisibility(data.data.follow_info.size() == 0 ? View.GONE : View.VISIBLE);
                rvFollow.setVisibility(data.data.follow_info.size() == 0 ? View.GONE : View.VISIBLE);
                tvTitleClock.setVisibility(TextUtils.isEmpty(data.data.sign_address) ? View.GONE : View.VISIBLE);
                rvClock.setVisibility(TextUtils.isEmpty(data.data.sign_address) ? View.GONE : View.VISIBLE);
                containerClock.setVisibility(TextUtils.isEmpty(data.data.sign_address) ? View.VISIBLE : View.GONE);
                tvTopTime.setText(data.data.create_time);
                tvTitle.setText(data.data.title);
                tvDate.setText(data.data.day);
                tvTime.setText(data.data.time);
                tvContent.setText(data.data.content);
                // Built from the flat sign fields so AdapterClockRecord can show it as a
                // WorkSignBean; the list is cleared first so repeated reloads do not stack copies.
                if (!TextUtils.isEmpty(data.data.sign_address)) {
                    WorkSignBean workSignBean = new WorkSignBean();
                    workSignBean.address = data.data.sign_address;
                    workSignBean.time = data.data.sign_time;
                    workSignBean.pic = data.data.sign_img;
                    workSignBean.remark = data.data.sign_remarks;
                    mClockData.clear();
                    mClockData.add(workSignBean);
                    mClockAdapter.notifyDataSetChanged();
                }
                // Delete is offered only for a plan with no follow records and no sign-in; for
                // example, a single follow record hides it.
                if (data.data.follow_info.size() == 0 && TextUtils.isEmpty(data.data.sign_address)) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
                mFollowData.clear();
                mFollowData.addAll(data.data.follow_info);
                mFollowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Errors reach the user only here, since onFailure is left empty.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    private void deletePlan() {
        new BusinessRequest().deleteWorkPlan(planId, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // The message is shown for both outcomes; on success RESULT_OK goes back to the
                // page that started this one, and this page closes.
                showToast(msg);
                if (isSuccess) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void addFollow(String content) {
        new BusinessRequest().addWorkFollow(planId, content, this, new MvpCallBack<HttpResult>() {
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
                    // Reloads the whole detail so the new record appears and the delete button's
                    // visibility is re-evaluated.
                    getDetail();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from any page this activity started for a
        // result reloads the detail.
        if (RESULT_OK == resultCode) {
            getDetail();
        }
    }

    // 定位客户端
    private LocationClient mLocationClient;

    /**
     * Asks for storage and location together; location starts only when every one is granted,
     * otherwise mLocationClient stays null and tvLocation keeps its layout text.
     */
    private void initPermission() {
        List<String> permissonList = new ArrayList<>();
        permissonList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissonList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissonList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissonList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionX.init(this)
                .permissions(permissonList)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        initLocation();
                    }
                });
    }

    private void initLocation() {
        try {
            // Privacy consent is set before the client is built; any exception during setup is
            // logged and leaves location off.
            LocationClient.setAgreePrivacy(true);
            // Built on the application instance rather than on this activity.
            mLocationClient = new LocationClient(MyApp.mInstance);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Baidu bd09ll latitude/longitude; address and location description are requested so
            // getLocationDescribe has text to show.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setScanSpan(1000);
            // One-shot mode: a single fix is delivered instead of repeated updates.
            option.setOnceLocation(true);
            mLocationClient.setLocOption(option);
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("计划详情页面初始化定位失败" + e.getLocalizedMessage());
        }
    }

    /**
     * Receives fixes from mLocationClient; only the location description reaches the screen, while
     * the coordinates built into MyLocationData are just logged.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            LogUtil.d("计划详情页页面获取到定位信息lat=" + locData.latitude + "," + "lng=" + locData.longitude);
            tvLocation.setText(location.getLocationDescribe());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when permissions were refused or setup failed before assignment.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // Without this the self-reposting runnable would keep firing after the activity is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
    }
}
