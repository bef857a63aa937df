/*
 * Shows one paged list of total orders for the type passed to newInstance, with pull-to-refresh
 * and load-more. getData increments pageNum before each request and appends the returned page to
 * mData. When current_page reaches page_total it marks that there is no more data, and a failed
 * request rolls pageNum back so the same page is asked for again. refreshPage restarts from page
 * one, and getEvent calls it when the string "totalStatusChange" or "refreshStock" is delivered,
 * such as after an action on the detail screen.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.total;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.TotalOrderChildBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTotalOrderManage;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TotalOrderManageChildFG extends BaseFG {

    private String pageType;
    private LinearLayout containerList;
    private SmartRefreshLayout refresh;
    private MyRecyclerView recyclerView;

    private List<TotalOrderChildBean> mData = new ArrayList<>();
    private AdapterTotalOrderManage mAdapter;
    /**
     * The last page requested, with 0 meaning none. After a refresh, getData asks for "1" and the
     * next load-more asks for "2"; if page 2 fails, pageNum goes back to 1.
     */
    private int pageNum = 0;
    private MultipleStatusView multi;

    public static TotalOrderManageChildFG newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        TotalOrderManageChildFG fragment = new TotalOrderManageChildFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void getEvent(String msg){
        if ("totalStatusChange".equals(msg) || "refreshStock".equals(msg)){
            refreshPage();
        }
    }

    public void refreshPage(){
        pageNum = 0;
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Clears the no-more-data flag set on the last page so that load-more works again. This
        // uses refresh, so it must not run before initView.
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
        // The adapter is created here, after initView. onFinally calls mAdapter without a null
        // check, so getData has to run after this point.
        mAdapter = new AdapterTotalOrderManage(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);

        getData();
    }


    private void initView(View view) {
        pageType = getArguments().getString("type");
        containerList = (LinearLayout) view.findViewById(R.id.container_list);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        multi = (MultipleStatusView) view.findViewById(R.id.multi_tear);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);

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

    private void getData() {
        pageNum += 1;
        new SalesRequest().gangOrderList(pageType, String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<TotalOrderChildBean>>>() {

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onSuccess(HttpResult<PageBean<TotalOrderChildBean>> data, String msg) {
                mData.addAll(data.data.lists);
                // For example, with current_page 3 and page_total 3, load-more stops until
                // refreshPage resets the flag.
                if (data.data.current_page >= data.data.page_total) {
                    //最后一页
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Both finish calls are made because the same getData serves pull-to-refresh and
                // load-more.
                mAdapter.notifyDataSetChanged();
                refresh.finishLoadMore(isSuccess);
                refresh.finishRefresh(isSuccess);
                // Shows the empty view when nothing has accumulated across pages, including when
                // the first page fails.
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
                if (!isSuccess) {
                    showToast(msg);
                    pageNum--;
                }
            }
        });
    }
}
