/*
 * Shows one paged, pull-to-refresh list of tear orders, filtered by the type string given to
 * newInstance. afterCreated connects the adapter to the shared mData list, routes both refresh and
 * load-more gestures, and loads the first page. Each getData call requests the page after pageNum,
 * appends its items to mData on success, and in onFinally redraws the list, ends both indicators,
 * switches between the empty and content views, and rolls pageNum back if the request failed.
 * refreshPage returns everything to the starting state, and afterCreated relies on the views that
 * initView bound in onCreateView.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.tear;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.TearOrderManageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearOrderManage;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TearOrderManageChildFG extends BaseFG {
    private LinearLayout containerList;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    /**
     * Number of the last page requested, where 0 means none; getData raises it before the request
     * and lowers it again on failure.
     */
    private int pageNum;
    private String pageType;
    /**
     * The adapter receives this same list instance, so clearing or filling it and then notifying
     * the adapter updates the screen; replacing the reference would detach it from the adapter.
     */
    private List<TearOrderManageBean> mData = new ArrayList<>();
    private AdapterTearOrderManage mAdapter;

    /**
     * The type is stored under the "type" key, which afterCreated reads back as the list filter.
     */
    public static TearOrderManageChildFG newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        TearOrderManageChildFG fragment = new TearOrderManageChildFG();
        fragment.setArguments(args);
        return fragment;
    }
    @Subscribe
    public void getEvent(String msg){
        // Only these two event strings cause a reload, and any other String event is ignored.
        if("saleTearSuccess".equals(msg) || "refreshStock".equals(msg)){
            refreshPage();
        }
    }

    /**
     * Resets to the initial state: pageNum 0 makes the next getData request page 1, and
     * resetNoMoreData turns load-more back on after an earlier last page turned it off.
     */
    public void refreshPage(){
        pageNum=0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // Reads the filter stored by newInstance; it is sent unchanged with every page request.
        pageType = getArguments().getString("type");
        mAdapter = new AdapterTearOrderManage(baseContext,mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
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
        getData();
    }

    private void initView(View view) {
        containerList =  view.findViewById(R.id.container_list);
        refresh =  view.findViewById(R.id.refresh);
        multi =  view.findViewById(R.id.multi_tear);
        recyclerView =  view.findViewById(R.id.recyclerView);
    }

    private void getData() {
        // Raised before the request, so starting from 0 the first call asks for "1".
        pageNum++;
        new SalesRequest().partOrderList(pageType, String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<TearOrderManageBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<TearOrderManageBean>> resultPage, String msg) {
                mData.addAll(resultPage.data.lists);
                // Once the returned page reaches the total, for example page 3 of 3, load-more is
                // turned off until refreshPage resets it.
                if (resultPage.data.current_page >= resultPage.data.page_total)
                    refresh.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onFinally(boolean isSucc,String msg) {
                // Runs with isSucc for both outcomes, so the redraw and indicator cleanup happen
                // whether or not data arrived.
                mAdapter.notifyDataSetChanged();
                // Both indicators are ended because either a refresh or a load-more may have
                // started this request.
                refresh.finishRefresh(isSucc);
                refresh.finishLoadMore(isSucc);
                // An empty mData, including after a failed first page, shows the empty view.
                if (mData.size() == 0)
                    multi.showEmpty();
                else
                    multi.showContent();
                if (!isSucc) {
                    // Undoes the earlier increment so the next load-more asks for the same page
                    // again; a failed page 2 leaves pageNum at 1, so the retry requests 2.
                    pageNum--;
                    showToast(msg);
                }
            }
        });
    }
}
