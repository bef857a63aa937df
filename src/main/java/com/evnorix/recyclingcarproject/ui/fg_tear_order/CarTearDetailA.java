/*
 * Shows the detail of one car-dismantling record. initView reads the record id and a flag from the
 * launching Intent, then binds a parts list, a gu_list list and seven three-column picture grids.
 * getData then requests the record through TearRequest.getTearDetail. On success, the callback
 * splits each comma-separated image field into its grid's list, fills in the date and remark text,
 * and appends list and gu_list to the two row adapters. The is_jianxiao flag only controls whether
 * the bridge, direction and speed sections are visible; their grids are filled from the response
 * either way.
 */
package com.evnorix.recyclingcarproject.ui.fg_tear_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarTearDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCarTearDetail;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCarTearFix;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterShowPic;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：拆车单详情
 */
public class CarTearDetailA extends BaseA {
    private MyRecyclerView rvFix;
    private TextView tvDate, tvRemark;
    private AdapterShowPic mEngineAdapter, mFrameAdapter, mBeforeAdapter, mCompleteAdapter,
            mBridgeAdapter, mSpeedAdapter, mDirectionAdapter;
    private AdapterCarTearDetail mAdapter;
    private AdapterCarTearFix mFixAdapter;
    private MyRecyclerView rvBefore, rvEngine, rvFrame, rvFinish, rvBridge, rvSpeed, rvDirection, rvPart;
    /**
     * The adapters are built over these same list objects in initView. The success callback fills
     * them with addAll rather than reassigning them, then calls notifyDataSetChanged.
     */
    private List<String> mBeforeData = new ArrayList<>();
    private List<String> mCompleteData = new ArrayList<>();
    private List<String> mFrameData = new ArrayList<>();
    private List<String> mEngineData = new ArrayList<>();
    private List<String> mBridgeData = new ArrayList<>();
    private List<String> mDirectionData = new ArrayList<>();
    private List<String> mSpeedData = new ArrayList<>();
    private List<CarTearDetailBean.GuListBean> mFixData = new ArrayList<>();
    private List<CarTearDetailBean.ListBean> mData = new ArrayList<>();
    /**
     * Record id from the "id" extra, sent to getTearDetail; it is null if the extra was not set.
     */
    private String pageId;
    private LinearLayout llBridge,llDirection,llSpeed;
    /**
     * Taken from the "is_jianxiao" extra, false if absent. It decides whether the bridge,
     * direction and speed picture sections are shown.
     */
    private boolean isJianxiao;


    /**
     * 拆机详情
     */
    public static void enterThis(Context context, String id, boolean is_jianxiao) {
        // initView reads back the extras written here under the same keys, "id" and "is_jianxiao",
        // so the keys must stay in sync.
        Intent intent = new Intent(context, CarTearDetailA.class);
        intent.putExtra("id", id);
        intent.putExtra("is_jianxiao", is_jianxiao);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_car_tear_detail);
        // initView must run before getData, because the success callback writes into the adapters
        // and text views that initView creates.
        initView();
        getData();
    }

    private void initView() {
        pageId = getIntent().getStringExtra("id");
        isJianxiao = getIntent().getBooleanExtra("is_jianxiao", false);
        initTitle("车辆拆解详情");
        rvBefore = findViewById(R.id.rv_before);
        rvFinish = findViewById(R.id.rv_finish);
        rvFrame = findViewById(R.id.rv_frame);
        rvEngine = findViewById(R.id.rv_engine);
        rvBridge = findViewById(R.id.rv_bridge);
        rvDirection = findViewById(R.id.rv_direction);
        rvSpeed = findViewById(R.id.rv_speed);
        rvPart = findViewById(R.id.rv_part);
        tvRemark = findViewById(R.id.tv_remark);
        tvDate = findViewById(R.id.tv_date);
        rvFix = findViewById(R.id.rv_fix);
        llBridge = findViewById(R.id.ll_bridge);
        llDirection = findViewById(R.id.ll_direction);
        llSpeed = findViewById(R.id.ll_speed);
        mAdapter = new AdapterCarTearDetail(baseContext, mData);
        rvPart.setLayoutManager(WUtils.verManager(baseContext));
        rvPart.setAdapter(mAdapter);
        mFixAdapter = new AdapterCarTearFix(baseContext, mFixData);
        rvFix.setLayoutManager(WUtils.verManager(baseContext));
        rvFix.setAdapter(mFixAdapter);
        mBeforeAdapter=new AdapterShowPic(baseContext,mBeforeData);
        // Each picture grid lays out three thumbnails per row.
        rvBefore.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvBefore.setAdapter(mBeforeAdapter);
        mCompleteAdapter=new AdapterShowPic(baseContext,mCompleteData);
        rvFinish.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvFinish.setAdapter(mCompleteAdapter);
        mFrameAdapter=new AdapterShowPic(baseContext,mFrameData);
        rvFrame.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvFrame.setAdapter(mFrameAdapter);
        mEngineAdapter=new AdapterShowPic(baseContext,mEngineData);
        rvEngine.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvEngine.setAdapter(mEngineAdapter);
        mBridgeAdapter=new AdapterShowPic(baseContext,mBridgeData);
        rvBridge.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvBridge.setAdapter(mBridgeAdapter);
        mDirectionAdapter=new AdapterShowPic(baseContext,mDirectionData);
        rvDirection.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvDirection.setAdapter(mDirectionAdapter);
        mSpeedAdapter=new AdapterShowPic(baseContext,mSpeedData);
        rvSpeed.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvSpeed.setAdapter(mSpeedAdapter);
        // GONE makes a hidden section take no space; its grid is still filled if the response
        // carries URLs for it.
        llBridge.setVisibility(isJianxiao?View.VISIBLE:View.GONE);
        llDirection.setVisibility(isJianxiao?View.VISIBLE:View.GONE);
        llSpeed.setVisibility(isJianxiao?View.VISIBLE:View.GONE);
    }

    private void getData() {
        // showLoading is paired with hideLoading in onFinally, which receives the outcome through
        // isSuccess.
        showLoading();
        new TearRequest().getTearDetail(pageId, this, new MvpCallBack<HttpResult<CarTearDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<CarTearDetailBean> result, String msg) {
                // Each image field is checked before it is used, but list and gu_list are passed
                // to addAll directly, so a successful response is expected to carry both.
                CarTearDetailBean detailBean = result.data;
                // TextUtils.isEmpty is true for both null and "", so split never runs on a missing
                // field and the grid stays empty.
                if (!TextUtils.isEmpty(detailBean.before_chai_img_url)){
                    // The field holds comma-separated URLs: "a.jpg,b.jpg" becomes two grid
                    // entries. split drops trailing empty strings, so "a.jpg," gives one entry,
                    // while ",a.jpg" keeps an empty first entry.
                    String[] beforeImg = detailBean.before_chai_img_url.split(",");
                    mBeforeData.addAll(Arrays.asList(beforeImg));
                    mBeforeAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(detailBean.over_chai_img_url)){
                    String[] completeImg = detailBean.over_chai_img_url.split(",");
                    mCompleteData.addAll(Arrays.asList(completeImg));
                    mCompleteAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(detailBean.vin_img_url)){
                    String[] frameImg = detailBean.vin_img_url.split(",");
                    mFrameData.addAll(Arrays.asList(frameImg));
                    mFrameAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(detailBean.engine_img_url)){
                    String[] engineImg = detailBean.engine_img_url.split(",");
                    mEngineData.addAll(Arrays.asList(engineImg));
                    mEngineAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(detailBean.qiao_img_url)){
                    String[] bridgeImg = detailBean.qiao_img_url.split(",");
                    mBridgeData.addAll(Arrays.asList(bridgeImg));
                    mBridgeAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(detailBean.fangxiang_img_url)){
                    String[] frangxiangImg = detailBean.fangxiang_img_url.split(",");
                    mDirectionData.addAll(Arrays.asList(frangxiangImg));
                    mDirectionAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(detailBean.biansu_img_url)){
                    String[] speedImg = detailBean.biansu_img_url.split(",");
                    mSpeedData.addAll(Arrays.asList(speedImg));
                    mSpeedAdapter.notifyDataSetChanged();
                }
                // take_time and chai_over_remarks are shown exactly as received, with no
                // formatting.
                tvDate.setText(detailBean.take_time);
                tvRemark.setText(detailBean.chai_over_remarks);
                // getData runs once from onCreate, so appending to the initially empty lists
                // yields exactly the response's entries.
                mData.addAll(result.data.list);
                mAdapter.notifyDataSetChanged();
                mFixData.addAll(result.data.gu_list);
                mFixAdapter.notifyDataSetChanged();
            }

            // Errors are reported to the user in onFinally instead, so nothing is done here.
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                // Only a failure shows msg as a toast; on success msg is ignored.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }
}
