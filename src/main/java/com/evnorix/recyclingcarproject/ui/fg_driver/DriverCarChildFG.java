/*
 * Shows one page-by-page list of a driver's cars for a single status type, loading more pages on
 * scroll and restarting from page one on pull-to-refresh. The type comes from the fragment
 * arguments and is sent with every request, and it is also handed to the adapter. initView binds
 * the views and the refresh listener, afterCreated builds the adapter and starts the first load,
 * and getData runs each request. mData is the list the adapter shows: it is filled in place and
 * cleared on refresh. pageNum tracks the last page asked for.
 */
package com.evnorix.recyclingcarproject.ui.fg_driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.DriverCarManageBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.DriverRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterDriverCarManage;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DriverCarChildFG extends BaseFG {

    private LinearLayout containerList;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    /**
     * Backing list for mAdapter. It is only changed in place, so the adapter always holds this
     * same instance.
     */
    private List<DriverCarManageBean> mData = new ArrayList<>();
    private AdapterDriverCarManage mAdapter;
    /**
     * Last page number requested. It starts at 0, so the first getData asks for page 1.
     */
    private int pageNum = 0;
    /**
     * Status filter sent with every request and given to the adapter. DriverCarManageFG passes 1
     * for the pending-tow tab and 2 for the completed tab.
     */
    private int pageType;

    /**
     * Puts the type into the arguments Bundle, so initView can read it back and it is kept if the
     * fragment is recreated.
     */
    public static DriverCarChildFG newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DriverCarChildFG fragment = new DriverCarChildFG();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // Inserts a 10dp blank Space at index 0 of the container, giving a gap above the list.
        Space space = new Space(baseContext);
        space.setMinimumHeight(WUtils.dp2px(10));
        containerList.addView(space, 0);
        mAdapter = new AdapterDriverCarManage(baseContext,mData);
        // The adapter gets the same type as the request, so its rows can match the tab they are
        // shown in.
        mAdapter.type = pageType;
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void initView(View view) {
        // Reads the type before anything else. getArguments() holds it only when the fragment was
        // made through newInstance.
        pageType = getArguments().getInt("type");
        containerList = (LinearLayout) view.findViewById(R.id.container_list);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        multi = (MultipleStatusView) view.findViewById(R.id.multi_tear);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets everything before loading: it empties the list, resets the
                // counter so getData asks for page 1 again, and clears the no-more-data flag left
                // by an earlier last page.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 0;
                refreshLayout.resetNoMoreData();
                getData();
            }
        });

    }

    private void getData() {
        // Increments before the request, so pageNum already holds the page being fetched.
        // onFinally undoes this on failure.
        pageNum++;
        DriverRequest request = new DriverRequest();
        request.getDriverCarManage(String.valueOf(pageNum),String.valueOf(pageType), baseContext, new MvpCallBack<HttpResult<PageBean<DriverCarManageBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<DriverCarManageBean>> result, String msg) {
                // Appends rather than replaces, since each call brings one more page. After a
                // refresh the list was cleared first, so it starts from page 1.
                mData.addAll(result.data.lists);
                mAdapter.notifyDataSetChanged();
                // Once the server's current page reaches page_total, load-more is turned off. For
                // example, current_page 3 with page_total 3 stops further paging.
                if (result.data.current_page >= result.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                // Checked after appending, so the empty view shows only when nothing at all has
                // been loaded.
                if(mData.size()==0){
                    multi.showEmpty();
                }else {
                    multi.showContent();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Both finish calls run whichever gesture started the load, so the refresh or
                // load-more animation always stops.
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                if (!isSuccess) {
                    // Rolls the counter back, so the next load-more asks for the same page again
                    // instead of skipping it.
                    pageNum--;
                    showToast(msg);
                }
            }
        });
    }

}
