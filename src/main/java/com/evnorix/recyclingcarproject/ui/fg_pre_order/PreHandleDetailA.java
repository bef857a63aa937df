/*
 * Shows the pre-processing record for the "id" extra: its date, a three-column photo grid, a fixed
 * checklist of seven tags, a remark and a list of hazard items. initView builds the tags and both
 * adapters over lists owned by this activity. getData later fills those same lists in place and
 * notifies the adapters, so initView must run first. A tag is shown as checked by switching its
 * type from 0 to 1.
 */
package com.evnorix.recyclingcarproject.ui.fg_pre_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.FeiJsonBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PreHandleDetailBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.PreRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterDangerTear;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterShowPic;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreHandleDetailA extends BaseA {

    private TextView tvPreDate;
    private MyRecyclerView rvPic;
    private TagFlowLayout tagLayout;
    private TextView tvRemark;
    private MyRecyclerView rvDanger;
    private LinearLayout llPic;

    /**
     * Fixed checklist rendered by the flow layout. Type 0 draws the empty box and type 1 the
     * checked one. A tag is checked only when a server string matches its title exactly.
     */
    private List<TestBean> tagData = new ArrayList<>();
    /**
     * Hazard items shown by AdapterDangerTear. The adapter is built over this list, so the list is
     * filled in place rather than replaced.
     */
    private List<FeiJsonBean> mData = new ArrayList<>();
    private AdapterDangerTear mAdapter;
    private AdapterShowPic mPicAdapter;
    /**
     * Photo addresses shown three per row, filled in place for the same reason.
     */
    private List<String> mPicData = new ArrayList<>();
    private String pageId;

    public static void enterThis(Context mContext,String id){
        Intent pre = new Intent(mContext,PreHandleDetailA.class);
        pre.putExtra("id",id);
        mContext.startActivity(pre);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_pre_handle_detail);
        initView();
        getData();
    }

    private void initView() {
        pageId = getIntent().getStringExtra("id");
        initTitle("预处理详情");

        tvPreDate = findViewById(R.id.tv_pre_date);
        rvPic = findViewById(R.id.rv_pic);
        tagLayout = findViewById(R.id.tagLayout);
        tvRemark = findViewById(R.id.tv_remark);
        rvDanger = findViewById(R.id.rv_danger);
        llPic = findViewById(R.id.ll_pic);

        // All seven tags start unchecked, and getData flips the ones that match.
        tagData.add(new TestBean("电池",0,0));
        tagData.add(new TestBean("引爆气囊",0,0));
        tagData.add(new TestBean("放机油",0,0));
        tagData.add(new TestBean("放汽油",0,0));
        tagData.add(new TestBean("轮胎",0,0));
        tagData.add(new TestBean("放冷冻液",0,0));
        tagData.add(new TestBean("冷媒回收",0,0));
        tagLayout.setAdapter(new TagAdapter<TestBean>(tagData) {
            @Override
            public View getView(FlowLayout parent, int position, TestBean o) {
                View view = LayoutInflater.from(baseContext).inflate(R.layout.i_checkbox,parent,false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                ImageView ivCheck = view.findViewById(R.id.iv_check);
                // Title and state are read from tagData by position rather than from the passed
                // item o.
                tvTitle.setText(tagData.get(position).getTitle());
                ivCheck.setImageResource(tagData.get(position).getType()==0?R.drawable.img_cb_normal:R.drawable.img_cb_checked);
                return view;
            }
        });

        mAdapter = new AdapterDangerTear(baseContext,mData);
        rvDanger.setLayoutManager(WUtils.verManager(baseContext));
        rvDanger.setAdapter(mAdapter);

        mPicAdapter = new AdapterShowPic(baseContext,mPicData);
        rvPic.setLayoutManager(new GridLayoutManager(baseContext,3));
        rvPic.setAdapter(mPicAdapter);
    }

    private void getData(){
        // The loading indicator is closed in onFinally.
        showLoading();
        new PreRequest().getPreDetail(pageId, this, new MvpCallBack<HttpResult<PreHandleDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<PreHandleDetailBean> t, String msg) {
                // A null fei_json leaves the hazard-item list empty. The tags, date, picture and
                // remark are still filled below.
                if (t.data.fei_json == null) {
                    PreHandleDetailA.this.showToast("无数据");
                } else {
                    mData.addAll(t.data.fei_json);
                }
                mAdapter.notifyDataSetChanged();

                // Check the tags whose titles appear in the returned pre-treatment list
                for (int i = 0;i< t.data.pretreatment_list.size();i++){
                    for (int j = 0;j<tagData.size();j++){
                        if (tagData.get(j).getTitle().equals(t.data.pretreatment_list.get(i))) {
                            tagData.get(j).setType(1);
                            break;
                        }
                    }
                }
                // The tag adapter must be told of the change so the views are rebuilt with the new
                // check images.
                tagLayout.getAdapter().notifyDataChanged();

                tvPreDate.setText(t.data.date);
                // img_url holds up to 6 photos joined with ",". A null or empty value leaves the
                // list empty, and the picture block is hidden.
                if (!TextUtils.isEmpty(t.data.img_url)) {
                    // For example, "a.jpg,b.jpg,c.jpg,d.jpg" becomes four entries, laid out as one
                    // full row of three and a second row of one.
                    mPicData.addAll(Arrays.asList(t.data.img_url.split(",")));
                }
                mPicAdapter.notifyDataSetChanged();
                // Visibility is decided after the list is filled, so it reflects the photos just
                // added.
                llPic.setVisibility(mPicData.size()==0?View.GONE:View.VISIBLE);
                tvRemark.setText(t.data.remarks);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                PreHandleDetailA.this.hideLoading();
                if (!isSuccess) {
                    PreHandleDetailA.this.showToast(msg);
                }
            }
        });
    }
}
