/*
 * Shows the details of one pretreatment task, opened through enterThis with an id. onCreate
 * inflates the layout and initView reads the id, builds seven pretreatment checkbox tags, and
 * wires the hazard list and a three-column photo grid. getData then asks LeaderRequest for the
 * task. The response fills the hazard list, date, remark and photos, and checks each tag whose
 * title appears in the returned pretreatment list.
 */
package com.evnorix.recyclingcarproject.ui.fg_car_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.FeiJsonBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderPreDetailBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterDangerTear;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterShowPic;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预处理任务详情
 */
public class LeaderPreDetailA extends BaseA {

    private TextView tvDate, tvRemark;
    private MyRecyclerView rvPic, rvTear;
    private TagFlowLayout rvPre;
    /**
     * These lists back the three adapters: getData fills them and then notifies the matching
     * adapter so the views redraw.
     */
    private List<TestBean> mPreData = new ArrayList<>();
    private List<FeiJsonBean> mTearData = new ArrayList<>();
    private List<String> mPicData = new ArrayList<>();
    private AdapterDangerTear mTearAdapter;
    private AdapterShowPic mPicAdapter;
    private TagAdapter<TestBean> mPreAdapter;

    /**
     * Task id taken from the "id" extra and passed unchanged to getPreDetail.
     */
    private String carId;

    public static void enterThis(Context context, String id) {
        Intent intent = new Intent(context, LeaderPreDetailA.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_pre_detail);
        initView();
        // initView must run first, because it reads carId and creates the adapters that getData's
        // callback notifies.
        getData();
    }

    private void initView() {
        carId = getIntent().getStringExtra("id");
        initTitle("预处理详情");
        rvPic = findViewById(R.id.rv_pic);
        rvPre = findViewById(R.id.rv_pre);
        rvTear = findViewById(R.id.rv_tear);
        tvRemark = findViewById(R.id.tv_remark);
        tvDate = findViewById(R.id.tv_date);

        // These titles are matched by exact string equality against pretreatment_list in getData,
        // so they must read exactly as the server sends them.
        mPreData.add(new TestBean("电池"));
        mPreData.add(new TestBean("引爆气囊"));
        mPreData.add(new TestBean("放机油"));
        mPreData.add(new TestBean("放汽油"));
        mPreData.add(new TestBean("轮胎"));
        mPreData.add(new TestBean("放冷冻液"));
        mPreData.add(new TestBean("冷媒回收"));

        mTearAdapter = new AdapterDangerTear(baseContext, mTearData);
        rvTear.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        rvTear.setAdapter(mTearAdapter);

        mPreAdapter = new TagAdapter<TestBean>(mPreData) {
            @Override
            public View getView(FlowLayout flowLayout, int i, TestBean testBean) {
                // Each tag inflates its own checkbox row. Type 0 shows the empty box and any other
                // value shows the checked one.
                View view = LayoutInflater.from(baseContext).inflate(R.layout.i_checkbox, flowLayout, false);
                TextView tv = view.findViewById(R.id.tv_title);
                ImageView iv = view.findViewById(R.id.iv_check);
                tv.setText(mPreData.get(i).getTitle());
                iv.setImageResource(mPreData.get(i).getType() == 0 ? R.drawable.img_cb_normal : R.drawable.img_cb_checked);
                return view;
            }
        };
        rvPre.setAdapter(mPreAdapter);

        mPicAdapter = new AdapterShowPic(baseContext, mPicData);
        // Photos are laid out three per row.
        rvPic.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvPic.setAdapter(mPicAdapter);
    }

    private void getData() {
        // Clears the hazard rows before the request, so a repeated call does not append them
        // twice.
        mTearData.clear();

        new LeaderRequest().getPreDetail(carId, this, new MvpCallBack<HttpResult<LeaderPreDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<LeaderPreDetailBean> result, String msg) {
                mTearData.addAll(result.data.fei_json);
                mTearAdapter.notifyDataSetChanged();
                tvDate.setText(result.data.create_time);
                tvRemark.setText(result.data.remarks);
                // img_url holds the photos joined with ",", as CarPreHandleA uploads them.
                if (result.data.img_url != null && !result.data.img_url.isEmpty()) {
                    // For example, "a.jpg,b.jpg" adds two entries and shows two cells in the grid.
                    mPicData.addAll(Arrays.asList(result.data.img_url.split(",")));
                }
                mPicAdapter.notifyDataSetChanged();
                // mark the items that appear in the returned pretreatment list as checked
                for (int i = 0; i < mPreData.size(); i++) {
                    // Each of the seven titles is compared with every returned name. For example,
                    // a list holding 电池 and 轮胎 sets type 1 on the first and fifth tags, and the
                    // other tags keep their type.
                    for (int j = 0; j < result.data.pretreatment_list.size(); j++) {
                        if (mPreData.get(i).getTitle().equals(result.data.pretreatment_list.get(j))) {
                            mPreData.get(i).setType(1);
                        }
                    }

                }

                // TagFlowLayout rebuilds its tag views here, which picks up the new type values.
                mPreAdapter.notifyDataChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Failures are reported here rather than in onFailure, showing the request's
                // message as a toast.
                if (!isSuccess) showToast(msg);
            }
        });
    }
}
