/*
 * Lists customers page by page from getCustomerList, filtered by search text and an all/mine
 * scope, and returns one chosen customer to the caller. Every reload path resets pageNum to 0,
 * clears mData and the no-more-data state, then calls getData, which appends the next page. These
 * paths are pull to refresh, the scope dropdown, search, and an OK result for Const.addCustomer.
 * Confirming returns the first entry whose select flag is set as the "data" extra with RESULT_OK.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CustomerListBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectCustomer;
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
 * @desc 选择客户
 */

public class SelectCustomerA extends BaseA {

    private TextView tvSearch;
    private EditText etSearch;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    private TextView tvCancel;
    private TextView tvAdd;

    private AdapterSelectCustomer mAdapter;
    private List<CustomerListBean> mData = new ArrayList<>();
    /**
     * Last requested page. getData increments it before each request and decrements it on failure,
     * so that page is retried.
     */
    private int pageNum = 0;
    /**
     * Scope sent as is_my. It starts at 1, so the first load shows only the user's own customers
     * until the dropdown changes it.
     */
    private int isMy = 1;

    /**
     * @param activity 跳转页面
     */
    public static void enterThis(Activity activity, int code, String type) {
        Intent intent = new Intent(activity, SelectCustomerA.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_select_customer);
        initView();
    }

    private void initView() {
        TextUtils.equals(getIntent().getStringExtra("type"), "introducer");
        initTitle("选择客户");
        getRightTitle().setText("添加客户");
        // The add-customer screen reports back through onActivityResult, where an OK result with
        // Const.addCustomer reloads the list.
        getRightTitle().setOnClickListener(view -> AddCustomerA.enterThis(baseContext));
        tvSearch = (TextView) findViewById(R.id.tv_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        multi = (MultipleStatusView) findViewById(R.id.multi_tear);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        //下拉刷新
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloading must empty the list before fetching, because getData appends to mData.
                // Setting pageNum to 0 makes the next request ask for page 1.
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                getData();
            }
        });
        //搜索类型
        tvSearch.setOnClickListener(view -> {
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            // Either choice sets the scope (0 = 全部客户 sends is_my 0, 1 = 我的客户 sends 1) and reloads from page 1.
            dropPopHelper.setOnOneResultListener(index -> {
                isMy = index;
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refresh.resetNoMoreData();
                getData();
            });
            List<String> mTypeStr = new ArrayList<>();
            mTypeStr.add("全部客户");
            mTypeStr.add("我的客户");
            dropPopHelper.initOnePop(baseContext, tvSearch, mTypeStr);
        });
        //搜索
        EditSearchUtl.setEditSearchListener(etSearch, data -> {
            pageNum = 0;
            mData.clear();
            mAdapter.notifyDataSetChanged();
            refresh.resetNoMoreData();
            getData();
        });
        //列表
        mAdapter = new AdapterSelectCustomer(baseContext, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //添加客户
        tvAdd.setOnClickListener(v -> {
            // Only the first selected customer is returned. If none is selected, the tap does
            // nothing.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).select) {
                    Intent intent = new Intent();
                    intent.putExtra("data", mData.get(i));
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
        });
        tvCancel.setOnClickListener(v -> finish());
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        // Reloads from page 1 so the list is fetched again after a customer is added.
        if (Const.addCustomer == requestCode) {
            pageNum = 0;
            mData.clear();
            mAdapter.notifyDataSetChanged();
            refresh.resetNoMoreData();
            getData();
        }
    }

    private void getData() {
        pageNum++;
        // Arguments are the search text, the scope as "0" or "1", and the page number as a string.
        new BusinessRequest().getCustomerList(etSearch.getText().toString(), String.valueOf(isMy), String.valueOf(pageNum), this, new MvpCallBack<HttpResult<PageBean<CustomerListBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<CustomerListBean>> t, String msg) {
                mData.addAll(t.data.lists);
                mAdapter.notifyDataSetChanged();
                // The empty view shows only when the whole accumulated list is empty, not when a
                // later page adds nothing.
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
                // Example: current_page 2 with page_total 2 ends paging. A later reload's
                // resetNoMoreData enables it again.
                if (t.data.current_page >= t.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            // Finishes whichever refresh or load-more animation is running. On failure it shows
            // the message as a toast and steps pageNum back.
            @Override
            public void onFinally(boolean isSuccess, String msg) {
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                if (!isSuccess) {
                    showToast(msg);
                    pageNum--;
                }
            }
        });
    }
}
