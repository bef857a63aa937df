/*
 * Shows one paged list of news items for the single tab type passed in the fragment's arguments.
 * onCreateView finds the views, and afterCreated then uses them to attach the adapter, wire
 * pull-to-refresh and start the first request. getData requests the next page and appends its
 * items to mData, which was given to the adapter. Refreshing clears the list and starts again from
 * page 1, and loading more by scrolling is switched off. After each request the list is redrawn,
 * and either the empty state or the content state is shown.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InformationListBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterInformationList;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InformationFG extends BaseFG {

    private LinearLayout containerList;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;

    private int pageType;
    private List<InformationListBean> mData = new ArrayList<>();
    private AdapterInformationList mAdapter;
    /**
     * Number of the last page requested. getData increments it before each request, so 0 means the
     * next request asks for page 1.
     */
    private int pageNum = 0;

    /**
     * Stores the tab type under "type", the key that initView reads. A fragment created without
     * these arguments has getArguments() return null there.
     */
    public static InformationFG newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        InformationFG fragment = new InformationFG();
        fragment.setArguments(args);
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
        // Adds a 10 dp gap in front of the container's existing children.
        Space space = new Space(baseContext);
        space.setMinimumHeight(WUtils.dp2px(10));
        containerList.addView(space, 0);
        mAdapter = new AdapterInformationList(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(refreshLayout -> {
            // Refresh resets the state before requesting. Clearing mData and setting pageNum to 0
            // make getData fetch page 1, so its items replace the old ones instead of being
            // appended after them.
            mData.clear();
            mAdapter.notifyDataSetChanged();
            pageNum = 0;
            getData();
        });
        refresh.setEnableLoadMore(false);
        getData();
    }

    private void getData() {
        // Example: the first call moves pageNum from 0 to 1 and requests page 1. If that fails,
        // onFinally puts it back to 0, so the next call asks for page 1 again.
        pageNum++;
        new LoginRequest().getInfoList(String.valueOf(pageType), String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<InformationListBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<InformationListBean>> data, String msg) {
                mData.addAll(data.data.lists);
                // Once the server's current_page has reached page_total, the refresh layout is
                // told that no more data remains.
                if (data.data.current_page >= data.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Runs on success and on failure, so both refresh indicators stop and the status
                // view matches mData even when the request failed.
                mAdapter.notifyDataSetChanged();
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                // The state is chosen from the whole list, not from this page. After a failed
                // refresh, mData was already cleared, so the empty state shows.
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

    private void initView(View view) {
        // Reads the tab type that newInstance stored. getData sends it as a string with each page
        // number.
        pageType = getArguments().getInt("type");
        containerList = (LinearLayout) view.findViewById(R.id.container_list);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        multi = (MultipleStatusView) view.findViewById(R.id.multi_tear);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);

    }


}
