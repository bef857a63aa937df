/*
 * A fragment showing a paged list of cars filtered by the type passed to newInstance. getData
 * requests the next page from LeaderRequest and appends it to mData, the same list the adapter
 * displays. Pull-to-refresh and a "refreshLeaderOrderStatus" event both go through refreshData,
 * which resets to page one. Load-more requests the following page. Item taps open the allocation
 * screen or the detail screen for that row's car.
 */
package com.evnorix.recyclingcarproject.ui.fg_learder_car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderCarManageBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterLeaderCarManage;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.OrderAllocationA;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车管理界面
 */
public class LeaderCarChildFG extends BaseFG {

    private TextView tvSubmit;
    private EditText etSearch;
    private MyRecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;

    private AdapterLeaderCarManage mAdapter;
    /**
     * The adapter holds this same list, so it is only cleared and appended, never replaced.
     */
    private List<LeaderCarManageBean> mData = new ArrayList<>();
    /**
     * The last page requested. It starts at 0 so the first getData asks for page 1.
     */
    private int pageNum = 0;
    private int pageType;//页面类型
    public boolean editMode = false;

    /**
     * The type is stored in the arguments and read back in afterCreated as pageType.
     */
    public static LeaderCarChildFG newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        LeaderCarChildFG fragment = new LeaderCarChildFG();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives String events through the EventBus subscription; any other message is ignored.
     */
    @Subscribe
    public void getMsg(String msg) {
        //刷新订单列表
        if ("refreshLeaderOrderStatus".equals(msg)) {
            refreshData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_car_status, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        pageType = getArguments().getInt("type");
        mAdapter = new AdapterLeaderCarManage(baseContext, mData);
        mAdapter.type = String.valueOf(pageType);
        // position indexes mData. "allocate" passes the row's car_id and id; "item" passes only
        // car_id.
        mAdapter.setOnItemClickCallback((position, type) -> {
            switch (type) {
                case "allocate"://车辆分配
                    OrderAllocationA.enterThis(baseContext, mData.get(position).car_id,mData.get(position).id);
                    break;
                case "item"://车辆详情
                    LeaderCarDetailA.enterThis(baseContext, mData.get(position).car_id);
                    break;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        getData();
    }

    /**
     * Clears and notifies before the request so old rows vanish at once. resetNoMoreData
     * re-enables load-more after the last page was reached. For example, with pageNum at 3 it
     * becomes 0, and getData then asks for page 1.
     */
    public void refreshData() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getData();
    }

    /**
     * 初始化view
     */
    private void initView(View v) {
        tvSubmit = v.findViewById(R.id.tv_submit);
        etSearch = v.findViewById(R.id.et_search);
        recyclerView = v.findViewById(R.id.recyclerView);
        // This list has no search box or submit button, so both are hidden.
        etSearch.setVisibility(View.GONE);
        refresh = v.findViewById(R.id.refresh);
        multi = v.findViewById(R.id.multi_tear);
        tvSubmit.setVisibility(View.GONE);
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

    /**
     * 拉取原始数据
     */
    private void getData() {
        // Incremented before the request, and decremented again in onFinally on failure. For
        // example, a failed load-more from page 2 asks for 3, falls back to 2, and the next
        // attempt asks for 3 again.
        pageNum++;
        new LeaderRequest().getCarList(String.valueOf(pageType), String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<LeaderCarManageBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<LeaderCarManageBean>> result, String msg) {
                mData.addAll(result.data.lists);
                // With page_total 3, a reply with current_page 3 blocks further load-more until
                // refreshData resets it.
                if (result.data.current_page >= result.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                // The empty view depends on the whole accumulated list, not on the page just
                // received.
                if (mData.size()==0) {
                    multi.showEmpty();
                }else{
                    multi.showContent();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Both finish calls run whichever gesture started the load, so neither indicator
                // is left spinning.
                mAdapter.notifyDataSetChanged();
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                if (!isSuccess) {
                    pageNum--;
                    showToast(msg);
                }
            }
        });
    }

}
