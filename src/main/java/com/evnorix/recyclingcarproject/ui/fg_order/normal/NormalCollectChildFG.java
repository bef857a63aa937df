/*
 * Shows one tab of collection orders as a list that grows by one server page at a time.
 * afterCreated builds the adapter over mData and loads page 1. Load-more calls getData for the
 * next page. Pull-to-refresh and the "refreshOrderStatus" event both go through refreshPage, which
 * empties the list and starts again from page 1. getData advances pageNum before each request, and
 * onFinally steps it back if the request failed, so a retry asks for the same page.
 */
package com.evnorix.recyclingcarproject.ui.fg_order.normal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.NormalManageBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterNormalCollect;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NormalCollectChildFG extends BaseFG {
    private MyRecyclerView recyclerView;
    private AdapterNormalCollect mAdapter;
    /**
     * Last page requested. 0 means nothing is loaded yet, so the first getData call asks for page
     * 1.
     */
    private int pageNum = 0;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private int pageTag;//本页面type
    private LinearLayout containerList;
    /**
     * The adapter receives this list by reference in afterCreated, so the list is changed in place
     * and notifyDataSetChanged then redraws the rows.
     */
    private List<NormalManageBean> mData = new ArrayList<>();

    /**
     * 0 进行中
     * 1 已完成
     */
    public static NormalCollectChildFG newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        NormalCollectChildFG fragment = new NormalCollectChildFG();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new order ("refreshOrderStatus", posted by CreateCarOrderA) reloads the list from page 1.
     */
    @Subscribe
    public void getMsg(String flag) {
        if ("refreshOrderStatus".equals(flag)) {
            refreshPage();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // A 15dp Space inserted at index 0 of the list container leaves a gap above the list.
        Space space = new Space(baseContext);
        space.setMinimumHeight(WUtils.dp2px(15));
        containerList.addView(space, 0);
        mAdapter = new AdapterNormalCollect(baseContext, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // Loads page 1. It runs here because getData's callback notifies the adapter, which is
        // only created just above.
        getData();
    }

    private void initView(View view) {

        // Tab type from newInstance, sent unchanged as the list-type argument of every request.
        pageTag = getArguments().getInt("type");

        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        multi = (MultipleStatusView) view.findViewById(R.id.multi_tear);
        recyclerView = view.findViewById(R.id.recyclerView);
        containerList = (LinearLayout) view.findViewById(R.id.container_list);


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

    }

    /**
     * The steps go in this order: pageNum returns to 0 so getData asks for page 1, and
     * resetNoMoreData lets load-more fire again after the last page was reached. Clearing and
     * notifying drops the old rows before the new page arrives.
     */
    private void refreshPage() {
        pageNum = 0;
        refresh.resetNoMoreData();
        mData.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    private void getData() {
        // Example: after a refresh pageNum is 0, it becomes 1 here, and page "1" is requested.
        pageNum++;
        BusinessRequest request = new BusinessRequest();
        request.getNormalCollectList(String.valueOf(pageTag),
                String.valueOf(pageNum),
                baseContext, new MvpCallBack<HttpResult<PageBean<NormalManageBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<PageBean<NormalManageBean>> data, String msg) {
                        // The new page is appended, so load-more results follow the rows already
                        // shown.
                        mData.addAll(data.data.lists);
                        mAdapter.notifyDataSetChanged();
                        if (mData.size() == 0)
                            multi.showEmpty();
                        else
                            multi.showContent();

                        // For example, current_page 3 with page_total 3 marks the end, and
                        // load-more stays off until refreshPage resets it.
                        if (data.data.current_page >= data.data.page_total) {
                            //加载完全部数据
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onFinally(boolean isSuccess, String msg) {
                        // Both spinners are closed on success and on failure, since either gesture
                        // may have started this call.
                        refresh.finishRefresh(isSuccess);
                        refresh.finishLoadMore(isSuccess);
                        if (!isSuccess) {
                            // Undoes the increment above so the next load-more retries the same
                            // page.
                            pageNum--;
                            showToast(msg);
                        }
                    }
                });
    }
}
