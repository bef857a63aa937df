/*
 * Shows a searchable, paged list of customers from BusinessRequest.getCustomerList and lets the
 * user open the add-customer screen. Pull-to-refresh, a search edit and refreshData each reset the
 * same shared state (pageNum, mData, the no-more-data flag) and then call getData, which asks for
 * the next page and appends it. mData is the list the adapter displays, so it is changed in place
 * and followed by notifyDataSetChanged. initView must run before afterCreated, because
 * afterCreated uses recyclerView and getData reads etSearch and refresh.
 */
package com.evnorix.recyclingcarproject.ui.fg_collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.CustomerListBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCollectUnit;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.AddCustomerA;
import com.evnorix.recyclingcarproject.utils.EditSearchUtl;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货单位
 */
public class CollectUnitFG extends BaseFG {


    private RelativeLayout rlTitle;
    private TextView tvAdd;
    private EditText etSearch;
    private MyRecyclerView recyclerView;
    private SmartRefreshLayout refresh;

    private AdapterCollectUnit mAdapter;
    /**
     * Shared by reference with mAdapter; it is cleared and appended to in place, never reassigned,
     * so the adapter keeps showing this same list.
     */
    private List<CustomerListBean> mData = new ArrayList<>();
    /**
     * Last page requested; 0 means nothing loaded yet, so the first getData call asks for page
     * "1".
     */
    private int pageNum = 0;

    public static CollectUnitFG newInstance() {
        Bundle args = new Bundle();
        CollectUnitFG fragment = new CollectUnitFG();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 从第一页重新加载
     */
    public void refreshData() {
        // Uses mAdapter and refresh, so calling this before afterCreated and initView have run
        // would find them unset.
        pageNum = 0;
        mData.clear();
        // Notify right after clearing so the RecyclerView does not bind rows that were just
        // removed from mData.
        mAdapter.notifyDataSetChanged();
        // Re-enables load-more, which finishLoadMoreWithNoMoreData turned off once the last page
        // arrived.
        refresh.resetNoMoreData();
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_collect_unit, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // Needs recyclerView, which initView assigns, so onCreateView must come first.
        mAdapter = new AdapterCollectUnit(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void initView(View view) {
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        initImmersionBar(true, rlTitle);
        tvAdd = (TextView) view.findViewById(R.id.tv_add);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refresh.resetNoMoreData();
                getData();
            }
        });
        tvAdd.setOnClickListener(v -> {
            AddCustomerA.enterThis(baseContext);
        });
        // Search edits trigger the same page-1 reset as pull-to-refresh; getData then sends the
        // current etSearch text as the keyword.
        EditSearchUtl.setEditSearchListener(etSearch, editable -> {
            pageNum = 0;
            mData.clear();
            mAdapter.notifyDataSetChanged();
            refresh.resetNoMoreData();
            getData();
        });
    }

    private void getData() {
        // Increment before the request: with pageNum 2 it asks for page 3, and on failure
        // onFinally steps back to 2 so the next load-more retries page 3.
        pageNum++;
        new BusinessRequest().getCustomerList(etSearch.getText().toString(), "1", String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<CustomerListBean>>>() {
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onSuccess(HttpResult<PageBean<CustomerListBean>> data, String msg) {
                mData.addAll(data.data.lists);
                // With current_page 3 and page_total 3, load-more is switched off until a reset
                // calls resetNoMoreData.
                if (data.data.current_page >= data.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFinally(boolean isSuc, String msg) {
                // Runs on success and failure; both finish calls are made because this request may
                // have been started by either a refresh or a load-more gesture.
                mAdapter.notifyDataSetChanged();
                refresh.finishRefresh(isSuc);
                refresh.finishLoadMore(isSuc);
                if (!isSuc) {
                    pageNum--;
                    showToast(msg);
                }
            }
        });
    }
}
