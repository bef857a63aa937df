/*
 * Shows one paged list of dismantling orders in a pull-to-refresh list, with one instance per type
 * given to newInstance. After the view is created, afterCreated reads the type, attaches an
 * adapter over the shared mData list and loads the first page. Load-more fetches the next page and
 * appends it, while pull-to-refresh, changeSelectType and the "refreshTearStatus" event all
 * restart from page 1. pageNum and mData are the state these paths share: getData advances the
 * page before each request and steps it back on failure.
 */
package com.evnorix.recyclingcarproject.ui.fg_tear_order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.TearOrderChildBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearOrder;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TearOrderChildFG extends BaseFG {
    /**
     * Passed to the adapter and only mutated in place, so the adapter sees each add and clear once
     * notifyDataSetChanged is called.
     */
    private List<TearOrderChildBean> mData = new ArrayList<>();
    private int pageType;
    private LinearLayout containerList;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private AdapterTearOrder mAdapter;
    /**
     * Last page requested; 0 means none yet, because getData increments before asking.
     */
    private int pageNum = 0;
    /**
     * Filter sent with every request; it stays "all" until changeSelectType replaces it.
     */
    private String selectType = "all";

    public static TearOrderChildFG newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        TearOrderChildFG accountFG = new TearOrderChildFG();
        accountFG.setArguments(bundle);
        return accountFG;
    }

    @Subscribe
    public void getMsg(String type) {
        if ("refreshTearStatus".equals(type)) {
            refreshData();
        }
    }

    public void changeSelectType(String type) {
        this.selectType = type;
        refreshData();
    }

    public void refreshData() {
        // Clearing before the request and resetting the no-more-data state lets load-more work
        // again after the last page was reached.
        pageNum = 0;
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        refresh.resetNoMoreData();
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.common_list, container, false);
        initView(v);
        return v;
    }

    @Override
    protected void afterCreated() {
        // A 10dp Space is inserted above the list as top padding.
        Space space = new Space(baseContext);
        space.setMinimumHeight(WUtils.dp2px(10));
        containerList.addView(space, 0);
        pageType = getArguments().getInt("type");
        // The adapter is built before the first getData because onFinally calls
        // mAdapter.notifyDataSetChanged.
        mAdapter = new AdapterTearOrder(baseContext, mData);
        mAdapter.type = pageType;
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void initView(View v) {
        containerList = (LinearLayout) v.findViewById(R.id.container_list);
        refresh = (SmartRefreshLayout) v.findViewById(R.id.refresh);
        multi = (MultipleStatusView) v.findViewById(R.id.multi_tear);
        recyclerView = (MyRecyclerView) v.findViewById(R.id.recyclerView);
        //刷新加载
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    private void getData() {
        // Incremented before the request, so the first call asks for page 1.
        pageNum++;
        new TearRequest().getCarManage(String.valueOf(pageType), selectType, String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<TearOrderChildBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<TearOrderChildBean>> data, String message) {
                mData.addAll(data.data.lists);
                // Once current_page reaches page_total, load-more is disabled; for example, with
                // page_total 3 it stops after page 3 arrives.
                if (data.data.current_page >= data.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFinally(boolean isSuccess, String message) {
                mAdapter.notifyDataSetChanged();
                // Both the refresh and the load-more indicators are closed, since either gesture
                // may have started this request.
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
                if (!isSuccess) {
                    // Stepping back lets the next load-more request the same page again; for
                    // example, a failed page 3 leaves pageNum at 2.
                    pageNum--;
                    showToast(message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
