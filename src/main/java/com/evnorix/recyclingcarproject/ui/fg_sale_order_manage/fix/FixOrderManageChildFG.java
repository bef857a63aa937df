/*
 * Shows a paged list of fixed sale orders of the type passed to newInstance, inside a
 * pull-to-refresh layout. pageNum counts the pages already requested: getData increments it,
 * fetches that page and appends the rows to mData, while refreshPage resets the count and the list
 * before loading page 1 again. Pulling down calls refreshPage and pulling up calls getData. A
 * "fixStatusChange" event posted by FixOrderDetailA also triggers refreshPage.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.fix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.FixOrderManageBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterFixOrderManage;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FixOrderManageChildFG extends BaseFG {

    private LinearLayout containerList;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    /**
     * Shared with the adapter; it is only appended to or cleared, never reassigned.
     */
    private List<FixOrderManageBean> mData = new ArrayList<>();
    private AdapterFixOrderManage mAdapter;
    private String pageType;
    /**
     * Number of the last page requested; 0 means none yet, so the next getData asks for page 1.
     */
    private int pageNum;

    /**
     * The type is stored in the arguments bundle; afterCreated reads it back as pageType and every
     * list request sends it.
     */
    public static FixOrderManageChildFG newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        FixOrderManageChildFG fragment = new FixOrderManageChildFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list, container, false);
        initView(view);
        return view;
    }

    /**
     * Uses recyclerView and containerList, so initView must have run first. The Space added at
     * index 0 puts a 10dp gap above the list.
     */
    @Override
    protected void afterCreated() {
        pageType = getArguments().getString("type");
        mAdapter = new AdapterFixOrderManage(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
        Space space = new Space(baseContext);
        space.setMinimumHeight(WUtils.dp2px(10));
        containerList.addView(space, 0);
        getData();
    }

    private void initView(View view) {
        containerList = view.findViewById(R.id.container_list);
        refresh = view.findViewById(R.id.refresh);
        multi = view.findViewById(R.id.multi_tear);
        recyclerView = view.findViewById(R.id.recyclerView);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                refreshPage();
            }

            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Reacts only to the "fixStatusChange" string; any other posted string is ignored.
     */
    @Subscribe
    public void getEvent(String event) {
        if ("fixStatusChange".equals(event))
            refreshPage();
    }
    /**
     * Clears the list and the no-more-data flag before fetching, so the list starts over from page
     * 1 and load-more works again even after the last page was reached.
     */
    public void refreshPage() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getData();
    }

    private void getData() {
        // Pre-increment: starting from 0 the first request is "1", and after three successful
        // loads the next request is "4".
        String fixOrderListPageNum = String.valueOf(++pageNum);
        new SalesRequest().fixOrderList(pageType, fixOrderListPageNum, baseContext, new MvpCallBack<HttpResult<PageBean<FixOrderManageBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<FixOrderManageBean>> data, String msg) {
                mData.addAll(data.data.lists);
                // When the server reports, for example, current_page 3 of page_total 3, load-more
                // is turned off until refreshPage turns it back on.
                if (data.data.current_page >= data.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {
                // Runs on both success and failure: the adapter is notified once here, both the
                // refresh and load-more animations end, and the status view shows empty when no
                // rows have loaded.
                mAdapter.notifyDataSetChanged();
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                if (mData.size() == 0)
                    multi.showEmpty();
                else multi.showContent();
                if (!isSuccess) {
                    // the failed page is requested again on the next load
                    pageNum--;
                    showToast(message);
                }
            }
        });
    }
}
