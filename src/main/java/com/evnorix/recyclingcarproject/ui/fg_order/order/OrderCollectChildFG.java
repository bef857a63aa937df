/*
 * Lists order summaries for one status tab, where the "type" argument picks the status sent to the
 * server and is also handed to the adapter. Views and the pull/load listener are bound in
 * onCreateView, and the adapter is built in afterCreated, which also loads page 1; refreshPage,
 * getData and finishOrder all rely on that adapter. Adapter callbacks route by action string:
 * completing an order calls the server and reloads, while the other actions open other screens. A
 * "refreshOrderStatus" event-bus message also reloads the list from page 1.
 */
package com.evnorix.recyclingcarproject.ui.fg_order.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.OrderManageBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterOrderCollect;
import com.evnorix.recyclingcarproject.ui.fg_order.AddBatchA;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderCollectChildFG extends BaseFG {

    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    private List<OrderManageBean> mData = new ArrayList<>();
    private AdapterOrderCollect mAdapter;
    private int pageTag;
    /**
     * Last page requested; 0 before any load, so getData's first call fetches page 1.
     */
    private int pageNum = 0; //页码

    /**
     * The action value is stored under "type" and read back in afterCreated as pageTag.
     */
    public static OrderCollectChildFG newInstance(int action) {
        Bundle args = new Bundle();
        args.putInt("type", action);
        OrderCollectChildFG fragment = new OrderCollectChildFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void getMsg(String flag) {
        // Comparing from the constant side keeps a null message from throwing; any other string is
        // ignored.
        if ("refreshOrderStatus".equals(flag)) {
            refreshPage();
        }
    }

    /**
     * Resets paging to page 1 and clears rows before refetching; resetNoMoreData re-enables
     * load-more after a last-page result turned it off.
     */
    public void refreshPage() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {

        pageTag = getArguments().getInt("type");
        //状态  0=未完成 1=已完成
        mAdapter = new AdapterOrderCollect(baseContext, mData);
        // Action strings other than the three cases fall through the switch and do nothing.
        mAdapter.setOnItemClickCallback((position, action) -> {
            switch (action) {
                case "complete":
                    finishOrder(mData.get(position).id);
                    break;
                case "add":
                    AddBatchA.enterThis(baseContext, mData.get(position).id);
                    break;
                case "item":

                    OrderOrderDetailA.enterThis(baseContext, mData.get(position).id, mData.get(position));
                    break;
            }
        });
        // The adapter receives the same status value that getData sends to the server.
        mAdapter.type = pageTag;
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        multi = view.findViewById(R.id.multi_tear);
        recyclerView = view.findViewById(R.id.recyclerView);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    /**
     * A toast shows the server message either way, and only a successful change reloads the list
     * from page 1.
     */
    private void finishOrder(String orderId) {
        new BusinessRequest().changeOrderStatus(orderId, baseContext, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                showToast(msg);
                if (isSuccess) {
                    refreshPage();
                }
            }
        });
    }

    private void getData() {
        // Incremented before the call; a failure rolls it back in onFinally.
        pageNum++;
        new BusinessRequest().getOrderCollectList(String.valueOf(pageTag), String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<OrderManageBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<OrderManageBean>> data, String msg) {
                mData.addAll(data.data.lists);
                mAdapter.notifyDataSetChanged();
                // The empty or content view is switched only after a successful response, so a
                // failed load leaves the previous view state in place.
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
                // Reaching the last page, e.g. current_page 2 of page_total 2, disables load-more
                // until refreshPage resets it.
                if (data.data.current_page >= data.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                if (!isSuccess) {
                    // Undoing the increment lets the next load-more retry the same page.
                    pageNum--;
                    showToast(msg);
                }
            }
        });
    }
}
