/*
 * Shows the dismantling detail of one record whose id arrives in the launching Intent: a date, a
 * remark, two lists of item beans and up to seven groups of images. onCreate binds the views and
 * gives each adapter one of the field lists, then getData empties those lists and asks
 * LeaderRequest for the detail. The success callback fills the same lists in place and notifies
 * each adapter, so nothing is ever reassigned. Each image group arrives as one comma-separated
 * string, and its section is hidden when that string is null or empty. On failure only a toast is
 * shown.
 */
package com.evnorix.recyclingcarproject.ui.fg_car_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderTearDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterLeaderFixWaste;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterShowPic;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearPiece;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @function 拆解详情
 */
public class LeaderTearDetailA extends BaseA {

    private TextView tvDate,tvRemark;
    private MyRecyclerView rvBefore, rvComplete, rvFrame, rvEngine, rvTearPiece, rvFix,rvQiao,rvDirection,rvSpeed;
    /**
     * Section containers, one per image group; each one's visibility follows whether its image
     * string came back empty, not whether its list has rows.
     */
    private LinearLayout llBefore,llComplete,llFrame,llEngine,llSpeed,llDirection,llBridge;
    /**
     * Read from the "id" extra in initView and passed unchanged to getTearDetail; it is null if
     * the activity was started without that extra.
     */
    private String carId;
    /**
     * These backing lists are handed to the adapters in initView and only cleared and refilled
     * afterwards, so notifyDataSetChanged is enough to show new contents; replacing a list object
     * would leave its adapter on the old one.
     */
    private List<LeaderTearDetailBean.ListBean> mTearData = new ArrayList<>();
    private List<LeaderTearDetailBean.GuListBean> mFixData = new ArrayList<>();
    private List<String> mBeforeData = new ArrayList<>();
    private List<String> mCompleteData = new ArrayList<>();
    private List<String> mFrameData = new ArrayList<>();
    private List<String> mEngineData = new ArrayList<>();
    private List<String> mQiaoData = new ArrayList<>();
    private List<String> mDirectionData = new ArrayList<>();
    private List<String> mSpeedData = new ArrayList<>();
    private AdapterTearPiece mTearAdapter;
    private AdapterLeaderFixWaste mFixAdapter;
    private AdapterShowPic mBeforeAdapter;
    private AdapterShowPic mCompleteAdapter;
    private AdapterShowPic mFrameAdapter;
    private AdapterShowPic mEngineAdapter;
    private AdapterShowPic mQiaoAdapter;
    private AdapterShowPic mDirectionAdapter;
    private AdapterShowPic mSpeedAdapter;

    /**
     * The extra key "id" must match the key initView reads, or carId ends up null.
     */
    public static void enterThis(Context context, String id) {
        Intent intent = new Intent(context, LeaderTearDetailA.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tear_detail);
        // initView has to run first because the request callback writes into views and adapters
        // that are created there.
        initView();
        getData();
    }

    private void initView() {
        carId = getIntent().getStringExtra("id");
        initTitle("拆解详情");

        tvDate = findViewById(R.id.tv_date);
        rvBefore = findViewById(R.id.rv_before);
        rvComplete = findViewById(R.id.rv_complete);
        rvFrame = findViewById(R.id.rv_frame);
        rvEngine = findViewById(R.id.rv_engine);
        rvTearPiece = findViewById(R.id.rv_tear_piece);
        rvFix = findViewById(R.id.rv_fix);
        tvRemark = findViewById(R.id.tv_remark);
        rvQiao = findViewById(R.id.rv_qiao);
        rvDirection = findViewById(R.id.rv_direction);
        rvSpeed = findViewById(R.id.rv_speed);
        llBefore = findViewById(R.id.ll_before);
        llComplete = findViewById(R.id.ll_complete);
        llFrame = findViewById(R.id.ll_frame);
        llEngine = findViewById(R.id.ll_engine);
        llBridge = findViewById(R.id.ll_bridge);
        llDirection = findViewById(R.id.ll_direction);
        llSpeed = findViewById(R.id.ll_speed);

        //拆解件
        mTearAdapter = new AdapterTearPiece(baseContext, mTearData);
        // Dismantled parts are listed one per row, top to bottom, unlike the image sections below,
        // which use three-column grids.
        rvTearPiece.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        rvTearPiece.setAdapter(mTearAdapter);

        mFixAdapter = new AdapterLeaderFixWaste(baseContext, mFixData);
        rvFix.setLayoutManager(WUtils.verManager(baseContext));
        rvFix.setAdapter(mFixAdapter);

        mBeforeAdapter = new AdapterShowPic(baseContext, mBeforeData);
        // Three columns, so for example five images fill one full row and two cells of a second
        // row.
        rvBefore.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvBefore.setAdapter(mBeforeAdapter);

        mCompleteAdapter = new AdapterShowPic(baseContext, mCompleteData);
        rvComplete.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvComplete.setAdapter(mCompleteAdapter);

        mFrameAdapter = new AdapterShowPic(baseContext, mFrameData);
        rvFrame.setLayoutManager( new GridLayoutManager(baseContext, 3));
        rvFrame.setAdapter(mFrameAdapter);

        mEngineAdapter = new AdapterShowPic(baseContext, mEngineData);
        rvEngine.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvEngine.setAdapter(mEngineAdapter);

        mQiaoAdapter = new AdapterShowPic(baseContext, mQiaoData);
        rvQiao.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvQiao.setAdapter(mQiaoAdapter);

        mDirectionAdapter = new AdapterShowPic(baseContext, mDirectionData);
        rvDirection.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvDirection.setAdapter(mDirectionAdapter);

        mSpeedAdapter = new AdapterShowPic(baseContext, mSpeedData);
        rvSpeed.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvSpeed.setAdapter(mSpeedAdapter);
    }

    private void getData() {
        // Clearing before the request means a repeated call replaces the rows rather than
        // appending duplicates to the old ones.
        mFixData.clear();
        mTearData.clear();
        mBeforeData.clear();
        mCompleteData.clear();
        mFrameData.clear();
        mEngineData.clear();
        mQiaoData.clear();
        mDirectionData.clear();
        mSpeedData.clear();
        new LeaderRequest().getTearDetail(carId, this, new MvpCallBack<HttpResult<LeaderTearDetailBean>>() {

            @Override
            public void onSuccess(HttpResult<LeaderTearDetailBean> result, String msg) {
                // Views and adapters are updated directly inside this callback, so it relies on
                // LeaderRequest delivering success on the thread that owns the views.
                LeaderTearDetailBean data = result.data;
                tvDate.setText(data.take_time);
                // Both item lists are copied in whole; an empty list leaves its section showing no
                // rows, and it is never hidden.
                mFixData.addAll(data.gu_list);
                mFixAdapter.notifyDataSetChanged();
                mTearData.addAll(data.list);
                mTearAdapter.notifyDataSetChanged();
                // Example: "a.jpg,b.jpg" splits into two entries and the grid shows two cells;
                // String.split drops trailing empty parts, so "a.jpg," gives one entry, but
                // ",a.jpg" keeps a leading empty entry.
                if (!TextUtils.isEmpty(data.before_chai_img_url)) {
                    String[] imgs = data.before_chai_img_url.split(",");
                    mBeforeData.addAll(Arrays.asList(imgs));
                    mBeforeAdapter.notifyDataSetChanged();
                }
                // The same null-or-empty test decides visibility, so the section and its list
                // always agree: no string, no section.
                llBefore.setVisibility(TextUtils.isEmpty(data.before_chai_img_url) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.over_chai_img_url)) {
                    String[] imgs = data.over_chai_img_url.split(",");
                    mCompleteData.addAll(Arrays.asList(imgs));
                    mCompleteAdapter.notifyDataSetChanged();
                }
                llComplete.setVisibility(TextUtils.isEmpty(data.over_chai_img_url) ? View.GONE : View.VISIBLE);
                // The vin_img_url images go to the grid inside llFrame.
                if (!TextUtils.isEmpty(data.vin_img_url)) {
                    String[] imgs = data.vin_img_url.split(",");
                    mFrameData.addAll(Arrays.asList(imgs));
                    mFrameAdapter.notifyDataSetChanged();
                }
                llFrame.setVisibility(TextUtils.isEmpty(data.vin_img_url) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.engine_img_url)) {
                    String[] imgs = data.engine_img_url.split(",");
                    mEngineData.addAll(Arrays.asList(imgs));
                    mEngineAdapter.notifyDataSetChanged();
                }
                llEngine.setVisibility(TextUtils.isEmpty(data.engine_img_url) ? View.GONE : View.VISIBLE);
                // The qiao_img_url images fill mQiaoData and toggle llBridge, not a container
                // named after qiao.
                if (!TextUtils.isEmpty(data.qiao_img_url)) {
                    String[] imgs = data.qiao_img_url.split(",");
                    mQiaoData.addAll(Arrays.asList(imgs));
                    mQiaoAdapter.notifyDataSetChanged();
                }
                llBridge.setVisibility(TextUtils.isEmpty(data.qiao_img_url) ? View.GONE : View.VISIBLE);
                // The fangxiang_img_url images fill mDirectionData and toggle llDirection.
                if (!TextUtils.isEmpty(data.fangxiang_img_url)) {
                    String[] imgs = data.fangxiang_img_url.split(",");
                    mDirectionData.addAll(Arrays.asList(imgs));
                    mDirectionAdapter.notifyDataSetChanged();
                }
                llDirection.setVisibility(TextUtils.isEmpty(data.fangxiang_img_url) ? View.GONE : View.VISIBLE);
                // The biansu_img_url images fill mSpeedData and toggle llSpeed.
                if (!TextUtils.isEmpty(data.biansu_img_url)) {
                    String[] imgs = data.biansu_img_url.split(",");
                    mSpeedData.addAll(Arrays.asList(imgs));
                    mSpeedAdapter.notifyDataSetChanged();
                }
                llSpeed.setVisibility(TextUtils.isEmpty(data.biansu_img_url) ? View.GONE : View.VISIBLE);
                // A null or empty remark shows the placeholder "无" instead of a blank line.
                tvRemark.setText(TextUtils.isEmpty(data.remarks) ? "无" : data.remarks);
            }

            // Left empty on purpose; the user-facing message is shown from onFinally instead.
            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean success, String msg) {
                // Only the unsuccessful outcome shows a toast, using the msg the callback
                // supplies, and the screen keeps the cleared lists and hidden state it had before
                // the request.
                if (!success) showToast(msg);
            }
        });
    }
}
