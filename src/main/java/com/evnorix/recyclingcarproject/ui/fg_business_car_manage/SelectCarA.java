/*
 * Lists cars page by page from getBusinessManageList, filtered by the search text and an intention
 * id, and lets the user tick several of them. The load-more, refresh, search and
 * intention-dropdown paths share the paging state (pageNum, requestGen) and all end in getData.
 * refreshPage resets to page 1 before calling it. Confirming returns the ticked ids as one
 * comma-separated "id" extra with RESULT_OK.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.BusinessCarManageBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.IntentionBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectCar;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.EditSearchUtl;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择车辆
 */

public class SelectCarA extends BaseA {

    private TextView tvSearch;
    private EditText etSearch;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    private TextView tvCancel;
    private TextView tvAdd;

    private AdapterSelectCar mAdapter;
    private List<BusinessCarManageBean> mData = new ArrayList<>();
    /**
     * Number of the last requested page. getData increments it before the request and rolls it
     * back on failure, and 0 marks a reload from page 1.
     */
    private int pageNum = 0;
    /**
     * Generation of the current list. Responses from an older generation are dropped, so a slow
     * earlier query cannot append into a reloaded list.
     */
    private int requestGen = 0;
    /**
     * The caller's intention (extra "id"; "" for none) until one is picked from the dropdown; it is
     * sent as a filter on every list request.
     */
    private String intention;

    /**
     * @param activity 跳转页面
     */
    public static void enterThis(Activity activity, String intention) {
        Intent intent = new Intent(activity, SelectCarA.class);
        intent.putExtra("id", intention);
        activity.startActivityForResult(intent, Const.selectCar);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_select_car);
        initView();
    }

    private void initView() {
        initTitle("选择车辆");
        intention = getIntent().getStringExtra("id");
        tvSearch = (TextView) findViewById(R.id.tv_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        multi = (MultipleStatusView) findViewById(R.id.multi_tear);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> finish());
        tvAdd = (TextView) findViewById(R.id.tv_add);
        //搜索
        EditSearchUtl.setEditSearchListener(etSearch, data -> refreshPage());
        //列表
        mAdapter = new AdapterSelectCar(baseContext, mData);
        // A click toggles the select flag of the item at the clicked position. Selection lives in
        // the beans, so a reload clears it.
        mAdapter.setOnItemClickCallback((model, resultCode) -> {
            mData.get(model).select = !mData.get(model).select;
            mAdapter.notifyDataSetChanged();
        });
        //下拉刷新
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        //搜索
        tvSearch.setOnClickListener(view -> getIntention());
        //添加
        tvAdd.setOnClickListener(view -> {
            // Joins the ids of the selected cars with commas and drops the trailing comma; for
            // example, selecting ids 7 and 9 gives "7,9". With nothing selected the builder stays
            // empty and a toast is shown.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).select) {
                    sb.append(mData.get(i).id).append(",");
                }
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
                Intent intent = new Intent();
                intent.putExtra("id", sb.toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast("请选择车辆");
            }
        });
        getData();
    }

    /**
     * The list and the no-more-data state must be cleared before getData, because pageNum 0 is
     * what starts a new generation and page 1 is appended to mData.
     */
    private void refreshPage() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getData();
    }

    private void getData() {
        // A reload from page 1 starts a new generation so older responses are ignored.
        if (pageNum == 0) {
            requestGen++;
        }
        final int gen = requestGen;
        pageNum++;
        // Arguments are the page, the search text, the intention, an empty string and "0". Until a
        // dropdown choice is made, the intention is the caller's extra.
        new BusinessRequest().getBusinessManageList(String.valueOf(pageNum), etSearch.getText().toString(), intention, "", "0", this, new MvpCallBack<HttpResult<PageBean<BusinessCarManageBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<BusinessCarManageBean>> t, String msg) {
                // Example: a load with gen 3 is in flight when the user searches. refreshPage
                // makes requestGen 4, so the gen 3 response returns here and adds nothing.
                if (gen != requestGen) {
                    return;
                }
                mData.addAll(t.data.lists);
                mAdapter.notifyDataSetChanged();
                // When the current page reaches the reported page total (for example, page 3 of
                // 3), load-more stays disabled until the next refresh resets it.
                if (t.data.current_page >= t.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // A stale generation also skips the pageNum rollback, since pageNum now belongs to
                // the newer load.
                if (gen != requestGen) {
                    return;
                }
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                // Rolling back pageNum makes the next load-more request the same page again.
                if (!isSuccess) {
                    showToast(msg);
                    pageNum--;
                }
            }
        });
    }

    /**
     * 获取意向类型
     */
    private void getIntention() {
        // Each tap fetches the intention list again and opens it as a dropdown anchored at the
        // search button. Choosing an entry replaces the intention filter and reloads from page 1.
        new BusinessRequest().getIntentionTypeDrop(baseContext, new MvpCallBack<HttpResult<List<IntentionBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<IntentionBean>> t, String msg) {
                DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                dropPopHelper.setOnOneResultListener(index -> {
                    intention = t.data.get(index).id;
                    refreshPage();
                });
                dropPopHelper.initIntentionPop(baseContext, tvSearch, t.data, false);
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
}
