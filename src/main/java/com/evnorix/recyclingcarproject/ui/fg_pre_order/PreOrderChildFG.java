/*
 * Shows one paged list of pre-processing orders for the type given to newInstance, filtered by
 * selectType. pageNum holds the last requested page: getData increments it before each request and
 * rolls it back on failure. refreshData resets it to 0, clears the shared list and requests again
 * from page 1. Pull to refresh, load more, a filter change and the "refreshPreStatus" event all
 * lead into these two methods. onCreateView must have run first, since they use the views it
 * binds.
 */
package com.evnorix.recyclingcarproject.ui.fg_pre_order;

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
import com.evnorix.recyclingcarproject.bean.PreManageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.PreRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterPreOrder;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PreOrderChildFG extends BaseFG {

    /**
     * Order type from the fragment arguments. It is sent with every request and handed to the
     * adapter.
     */
    private int pageType;
    private LinearLayout containerList;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;

    private List<PreManageBean> mData = new ArrayList<>();
    private AdapterPreOrder mAdapter;
    /**
     * 0 before the first request, so the first getData asks for page 1.
     */
    private int pageNum = 0;

    /**
     * Filter value sent with each request. It stays "all" until changeSelectType replaces it.
     */
    private String selectType = "all";

    public static PreOrderChildFG newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PreOrderChildFG fragment = new PreOrderChildFG();
        fragment.setArguments(args);
        return fragment;
    }

    public void changeSelectType(String s) {
        this.selectType = s;
        refreshData();
    }

    public void refreshData(){
        pageNum = 0;
        mData.clear();
        // The adapter is created only in afterCreated, so it can still be null when this runs.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        refresh.resetNoMoreData();
        getData();
    }

    /**
     * Receives string events. Only "refreshPreStatus" reloads the list, and any other string is
     * ignored.
     */
    @Subscribe
    public void getMsg(String str) {
        if ("refreshPreStatus".equals(str)) {
            refreshData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // Inserts a 10 dp spacer as the first child of the list container, above the rest of its
        // content.
        Space s = new Space(baseContext);
        s.setMinimumHeight(WUtils.dp2px(10f));
        containerList.addView(s,0);

        mAdapter = new AdapterPreOrder(baseContext,mData);
        mAdapter.type = pageType;
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void initView(View view) {
        pageType = getArguments().getInt("type");

        containerList = view.findViewById(R.id.container_list);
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
                refreshData();
            }
        });
    }

    private void getData() {
        pageNum++;
        // The type and the page number are sent as strings.
        new PreRequest().getCarManage(pageType + "", selectType, pageNum + "", baseContext, new MvpCallBack<HttpResult<PageBean<PreManageBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<PreManageBean>> t, String msg) {
                // New rows are appended. For example, when page_total is 3, the reply for page 3
                // marks the list as having no more data, which stops further load-more.
                mData.addAll(t.data.lists);
                if (t.data.current_page >= t.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Both finish calls run whichever gesture started the load, so the refresh and
                // load-more indicators both stop.
                mAdapter.notifyDataSetChanged();
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);

                // The empty view appears only when nothing has loaded at all, including after a
                // failed first page.
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }

                // Roll back the page counter so the failed page is requested again
                if (!isSuccess) {
                    pageNum--;
                    PreOrderChildFG.this.showToast(msg);
                }
            }
        });
    }
}
