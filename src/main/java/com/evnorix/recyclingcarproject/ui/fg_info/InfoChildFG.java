/*
 * Shows one tab of car records as a paged list with pull-to-refresh and load-more. The page type
 * comes from the fragment arguments; views and listeners are bound in onCreateView, and
 * afterCreated attaches the adapter and loads the first page. Each getData call advances pageNum,
 * fetches that page, appends it to mData and then redraws the list, while refreshData empties
 * everything and starts again from page one.
 */
package com.evnorix.recyclingcarproject.ui.fg_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InfoCarListBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.InfoRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterInfo;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InfoChildFG extends BaseFG {

    /**
     * This same list object is handed to AdapterInfo; it is only cleared or appended in place, and
     * the adapter is notified after each change.
     */
    private List<InfoCarListBean> mData = new ArrayList<>();
    /**
     * Last page requested; it starts at 0 so the first getData call asks for page 1.
     */
    private int pageNum = 0;
    private AdapterInfo mAdapter;
    private int pageType;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;

    public static InfoChildFG newInstance(int pageType) {
        Bundle bundle = new Bundle();
        InfoChildFG fg = new InfoChildFG();
        bundle.putInt("type", pageType);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list, container, false);
        initView(view);
        return view;
    }

    /**
     * Needs the views from onCreateView, since refresh is used without a null check.
     * resetNoMoreData turns load-more back on after an earlier last page switched it off.
     */
    public void refreshData() {
        pageNum = 0;
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        refresh.resetNoMoreData();
        getData();
    }

    @Override
    protected void afterCreated() {
        mAdapter = new AdapterInfo(baseContext, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void initView(View view) {
        // Assumes the arguments exist; newInstance sets them.
        pageType = getArguments().getInt("type");
        recyclerView = view.findViewById(R.id.recyclerView);
        refresh = view.findViewById(R.id.refresh);
        multi = view.findViewById(R.id.multi_tear);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }


    private void getData() {
        // Incremented before the request so the number sent is the page wanted. onFinally steps it
        // back on failure, for example 0 to 1 and then a failure back to 0, so the next load asks
        // for page 1 again.
        pageNum++;
        new InfoRequest().getCarList(String.valueOf(pageType), String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<InfoCarListBean>>>() {

            @Override
            public void onSuccess(HttpResult<PageBean<InfoCarListBean>> result, String msg) {
                mData.addAll(result.data.lists);

                // Once current_page reaches page_total, for example 3 of 3, load-more stays off
                // until refreshData resets it.
                if (result.data.current_page >= result.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }

                // Checks the whole accumulated list, so an empty later page still leaves the
                // content shown.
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
            public void onFinally(boolean success, String msg) {
                // Runs after success and failure alike and ends both the refresh and the load-more
                // indicators, because either gesture may have started this request.
                mAdapter.notifyDataSetChanged();
                refresh.finishRefresh(success);
                refresh.finishLoadMore(success);

                if (!success) {
                    showToast(msg);
                    pageNum--;
                }
            }
        });
    }


}
